/*
 * Calculates the tax and discounts on a price the user types, and shows each part and the total in
 * text views. Two toggle buttons and a coupon spinner form one discount group, and an event
 * spinner forms the other. Choosing an event clears the coupon and both buttons, while changing a
 * button or coupon resets the event to 0. Programmatic setSelection calls fire the spinner
 * listeners again, so two static flags mark those echoes and stop the groups from clearing each
 * other in a loop. Every path ends in updatePrice, which recomputes all values through CalUtil.
 */
package com.dream.at.the.home.game.fifa.tax.tax;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.provider.TaxDBHelper;
import com.dream.at.the.home.game.fifa.tax.util.CalUtil;

import java.util.ArrayList;
import java.util.List;

public class Cal1Fragment extends Fragment implements View.OnClickListener {
    EditText sel_price, Field2, Field3, Field4;
    Button pcButton, topButton;
    Spinner spinner, spinner2;
    /**
     * Static, so each onCreateView replaces the helper that all instances of this class share.
     */
    static TaxDBHelper dbHelper;

    TextView text2_2;
    /**
     * Selected spinner indexes: mCoupon for the coupon spinner, mEvent for the event spinner.
     * updatePrice treats mEvent 0 as no event.
     */
    int mCoupon=0;
    int mEvent=0;
    static boolean spinnerEventSelected = false; // when coupon changed ->prevent inf recursive event from event selection
    static boolean spinnerPctopeventSelected = false; //when event changed ->prevent inf recursive event from coupon selection
    Context mContext;
    /**
     * Caches the context here because onCreateView reads string resources through mContext, and
     * onCreate always runs before it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cal_layout, null);
        dbHelper = new TaxDBHelper(getContext());

        sel_price = (EditText) view.findViewById(R.id.sel_price);
        sel_price.addTextChangedListener(new CustomTextWatcher(sel_price));
        topButton = (Button) view.findViewById(R.id.top);
        // Both buttons start selected, the highest discount label p50 in updatePrice; getSettings
        // sets the same state again later.
        topButton.setSelected(true);
        topButton.setOnClickListener(this);
        pcButton = (Button) view.findViewById(R.id.pc);
        pcButton.setOnClickListener(this);
        pcButton.setSelected(true);
        //Spinner
        spinner = (Spinner) view.findViewById(R.id.coupon);

        spinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());

        List<String> categories = new ArrayList<String>();
        categories.add(mContext.getResources().getString(R.string.coupon0));
        categories.add(mContext.getResources().getString(R.string.coupon1));
        categories.add(mContext.getResources().getString(R.string.coupon2));
        categories.add(mContext.getResources().getString(R.string.coupon3));
        categories.add(mContext.getResources().getString(R.string.coupon4));
        categories.add(mContext.getResources().getString(R.string.coupon5));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner, categories);
        // Specify the layout to use when the list of choices appears
        dataAdapter.setDropDownViewResource(R.layout.spinner);
        // Apply the adapter to the spinner
        spinner.setAdapter(dataAdapter);
        // coupon0 is added first to categories, so this lookup selects position 0.
        String myString = mContext.getResources().getString(R.string.coupon0);
        int spinnerPosition = dataAdapter.getPosition(myString);
        spinner.setSelection(spinnerPosition);

        //Spinner 2
        spinner2 = (Spinner) view.findViewById(R.id.event);

        spinner2.setOnItemSelectedListener(new CustomOnItemSelectedListener2());

        List<String> categories2 = new ArrayList<String>();
        categories2.add(mContext.getResources().getString(R.string.event0));
        categories2.add(mContext.getResources().getString(R.string.event1));
        categories2.add(mContext.getResources().getString(R.string.event2));
        categories2.add(mContext.getResources().getString(R.string.event3));
        categories2.add(mContext.getResources().getString(R.string.event4));
        categories2.add(mContext.getResources().getString(R.string.event5));
        categories2.add(mContext.getResources().getString(R.string.event6));


        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(mContext, R.layout.spinner, categories2);
        // Specify the layout to use when the list of choices appears
        dataAdapter.setDropDownViewResource(R.layout.spinner);
        // Apply the adapter to the spinner
        spinner2.setAdapter(dataAdapter2);
        myString = mContext.getResources().getString(R.string.coupon0);
        spinnerPosition = dataAdapter.getPosition(myString);
        spinner.setSelection(spinnerPosition);

        textView2_2 = (TextView) view.findViewById(R.id.textView2_2);
        textView3_2 = (TextView) view.findViewById(R.id.textView3_2);
        textView5_2 = (TextView) view.findViewById(R.id.textView5_2);
        textView6_2 = (TextView) view.findViewById(R.id.textView6_2);
        textView7_2 = (TextView) view.findViewById(R.id.textView7_2);

        textView3_1 = (TextView) view.findViewById(R.id.textView3_1);
        try {
            if (sel_price.getText() != null && sel_price.getText().equals("")) {
                temp = CalUtil.calTax(Long.parseLong(sel_price.getText().toString()));
                textView2_2.setText(Long.toString(temp));
            }
        }catch(java.lang.NumberFormatException e){

        }
        // Recomputes on every edit that leaves text, so clearing the field leaves the previous
        // results on screen.
        sel_price.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() != 0)
                    updatePrice();
            }

        });

        // getSettings puts buttons, spinners and flags in their starting state first, so this
        // updatePrice shows values for that state.
        getSettings(view);
        this.updatePrice();
        CalUtil.showBannerAd(view);

        return view;
    }

    /**
     * Result views: 2_2 tax, 3_2 button discount, 5_2 coupon discount, 6_2 event discount, 7_2
     * total, and 3_1 the label for the button combination.
     */
    TextView textView2_2;
    TextView textView3_2;
    TextView textView5_2;
    TextView textView6_2;
    TextView textView7_2;

    TextView textView3_1;
    long temp;
    /**
     * Each button toggles independently, and any click then leaves event mode through
     * selectPctopCoupon.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top:
                topButton.setSelected(!topButton.isSelected());
                break;
            case R.id.pc:
                pcButton.setSelected(!pcButton.isSelected());
                break;
        }
        // Makes the next coupon spinner callback at position 0 skip selectPctopCoupon.
        this.spinnerEventSelected = true;
        this.selectPctopCoupon();
        return;
    }

    /**
     * Switches to the button and coupon group: clears the event and recomputes.
     */
    private void selectPctopCoupon(){

        this.mEvent = 0;
        this.spinnerPctopeventSelected = true;
        // Setting the flag first means the event listener's callback for this change sees it. With
        // position 0 it then skips selectEvent, which would deselect both buttons.
        spinner2.setSelection(0);
        this.updatePrice();

    }

    /**
     * Switches to the event group: clears the coupon and deselects both buttons, then recomputes
     * with the current mEvent.
     */
    private void selectEvent(){
        this.spinnerEventSelected = true;
        this.mCoupon = 0;
        // The coupon listener's callback for this change sees spinnerEventSelected true, and with
        // position 0 it skips selectPctopCoupon, which would reset the chosen event.
        spinner.setSelection(0);
        topButton.setSelected(false);
        pcButton.setSelected(false);
        this.updatePrice();
     }
    public void updatePrice(){
        try {
            // The label follows the button state: both gives p50, pc alone p40, top alone p30,
            // neither p00.
            if(pcButton.isSelected() && topButton.isSelected()){
                textView3_1.setText(getString(R.string.p50));
            }else if (pcButton.isSelected()){
                textView3_1.setText(getString(R.string.p40));
            }else if (topButton.isSelected()){
                textView3_1.setText(getString(R.string.p30));
            }else {
                textView3_1.setText(getString(R.string.p00));
            }
            // A result of -1 from getPrice leaves every amount view unchanged. A
            // NumberFormatException from any step is caught and ignored, which also keeps the
            // earlier values.
            long price = CalUtil.getPrice(sel_price);
            if (price != -1) {
                long tax = CalUtil.calTax(price);
                textView2_2.setText(CalUtil.DecimalFormat(tax));
                long pctop = CalUtil.discountPCTOP(tax, pcButton.isSelected(), topButton.isSelected());
                textView3_2.setText(CalUtil.DecimalFormat(pctop));
                long coupon = CalUtil.discountCoupon(tax, mCoupon);
                textView5_2.setText(CalUtil.DecimalFormat(coupon));
                // The total adds the price, the tax and both discounts.
                long sum = price + tax + pctop + coupon;
                textView7_2.setText(CalUtil.DecimalFormat(sum));
                // In event mode the button and coupon discounts are forced to 0 and only the event
                // discount applies, even if mCoupon or the buttons are still set.
                if (mEvent > 0) {
                    tax =  CalUtil.calTax(price);
                    textView2_2.setText(CalUtil.DecimalFormat(tax));
                    pctop = 0;
                    textView3_2.setText(CalUtil.DecimalFormat(pctop));
                    coupon = 0;
                    textView5_2.setText(CalUtil.DecimalFormat(coupon));
                    long event = CalUtil.discountEvent(tax, mEvent);
                    textView6_2.setText(CalUtil.DecimalFormat(event));
                    sum = price + tax + pctop + coupon + event;
                    // Caps the shown total at the price: when price plus tax plus the event
                    // discount is above the price, the price is shown instead.
                    if (sum > price) {
                        textView7_2.setText(CalUtil.DecimalFormat(price));
                    }
                    else{
                        textView7_2.setText(CalUtil.DecimalFormat(sum));
                    }

                }else {
                    // Outside event mode the event line always shows 0.
                    textView6_2.setText(CalUtil.DecimalFormat(0L));
                }

            }
        }catch (java.lang.NumberFormatException e){}
    }
    /**
     * Sets both buttons selected and both spinners to position 0, the same state for every visit.
     */
    private void getSettings(View view){

        pcButton.setSelected(true);
        topButton.setSelected(true);
        spinner.setSelection(0);
        spinner2.setSelection(0);
        // No event: the flags agree with that, whatever the last visit left in them.
        spinnerEventSelected = false;
        // With this flag true, the event spinner's callback for position 0 does not call
        // selectEvent, so the two buttons just selected stay selected.
        spinnerPctopeventSelected = true;
    }


    /**
     * Event spinner listener: stores the index, then enters event mode for any position above 0.
     * It also enters event mode for position 0 when the flag is false, which is the case when the
     * user picks it.
     */
    public class CustomOnItemSelectedListener2 implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                   long id) {
            mEvent = pos;
            //--select event ->unselect coupon and pc/top buttons
            if (!spinnerPctopeventSelected|(mEvent > 0)) {
                selectEvent();
            }
            // Cleared after each callback, so the flag covers only one programmatic change.
            spinnerPctopeventSelected=false;
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    }
    /**
     * Coupon spinner listener: stores the index and recomputes. It leaves event mode for any
     * coupon above 0, and for position 0 when the flag is false.
     */
    public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                   long id) {
            mCoupon = pos;
            updatePrice();
            //--select coupon ->unselect event
            if (!spinnerEventSelected|(mCoupon > 0)) {
                selectPctopCoupon();
            }
            // Cleared after each callback, so only the next programmatic coupon change is treated
            // as an echo.
            spinnerEventSelected=false;
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    }

}
