/*
 * Reformats the field after every edit. It strips commas and dots, parses what remains as a long,
 * writes back the CalUtil.DecimalFormat result and puts the cursor back. The formatting flag stops
 * the afterTextChanged call that setText triggers from formatting a second time.
 */
package com.dream.at.the.home.game.fifa.tax.tax;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dream.at.the.home.game.fifa.tax.util.CalUtil;

/**
 * Groups the digits of the amount being typed by thousands, e.g. 1000000 shows as 1,000,000.
 * The cursor keeps its distance from the end of the text.
 */
public class CustomTextWatcher implements TextWatcher {
    private final EditText editText;
    /**
     * True only while this watcher's own setText is running.
     */
    private boolean formatting = false;

    public CustomTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String text = s.toString();
        // Dots are removed along with commas, so both count only as separators.
        String digits = text.replace(",", "").replace(".", "");
        // An empty field is left alone, so the user can clear it.
        if (digits.isEmpty()) return;
        String formatted;
        try {
            formatted = CalUtil.DecimalFormat(Long.parseLong(digits));
        } catch (NumberFormatException e) {
            // Text containing anything other than digits, or a value larger than Long.MAX_VALUE,
            // is left as typed.
            return;
        }
        // When the text is already formatted, returning here avoids a setText that would move the
        // cursor and fire the watcher again.
        if (formatted.equals(text)) return;
        // Measured from the end because the commas added or removed sit to the left of the digits.
        // Example: "1,0000" with the cursor at the end gives fromEnd 0, and the cursor lands after
        // "10,000".
        int fromEnd = text.length() - editText.getSelectionEnd();
        formatting = true;
        editText.setText(formatted);
        // Clamped so the cursor stays inside the new text when it is shorter than the distance
        // kept.
        editText.setSelection(Math.max(0, Math.min(formatted.length(), formatted.length() - fromEnd)));
        formatting = false;
    }
}
