/*
 * Attaches a CustomTextWatcher to a bare numeric EditText and checks several cases. Digits are
 * regrouped with commas on set, insert and delete. The cursor keeps its distance from the end.
 * Empty or non-numeric text is left as it is.
 */
package com.dream.at.the.home.game.fifa.tax.tax;

import static org.junit.Assert.assertEquals;

import android.text.InputType;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomTextWatcherTest {
    private EditText field;

    @Before
    public void setUp() {
        field = new EditText(RuntimeEnvironment.getApplication());
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.addTextChangedListener(new CustomTextWatcher(field));
    }

    @Test
    public void digitsAreRegroupedAsTheyAreTypedAndDeleted() {
        field.setText("1234");
        assertEquals("1,234", field.getText().toString());
        // A misplaced comma is dropped and the digits regrouped.
        field.setText("1,2345");
        assertEquals("12,345", field.getText().toString());
        field.getText().delete(0, 1);
        assertEquals("2,345", field.getText().toString());
        // Deleting "2," leaves three digits, which need no separator.
        field.getText().delete(0, 2);
        assertEquals("345", field.getText().toString());
    }

    @Test
    public void cursorKeepsItsDistanceFromTheEnd() {
        field.setText("100000");
        assertEquals("100,000", field.getText().toString());
        field.setSelection(1);
        field.getText().insert(1, "2");
        assertEquals("1,200,000", field.getText().toString());
        // Before regrouping the text is "1200,000", with the cursor at 2, six characters from the
        // end. "1,200,000" has nine characters, so the cursor lands at 9 - 6 = 3.
        assertEquals(3, field.getSelectionEnd());
    }

    @Test
    public void emptyOrNonNumericTextIsLeftAlone() {
        field.setText("");
        assertEquals("", field.getText().toString());
        // With the input type switched to text, a value holding a letter is not regrouped.
        field.setInputType(InputType.TYPE_CLASS_TEXT);
        field.setText("12a4");
        assertEquals("12a4", field.getText().toString());
    }
}
