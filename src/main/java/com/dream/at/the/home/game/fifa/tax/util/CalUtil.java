/*
 * Static helpers for a sale-tax calculator: tax and discount arithmetic on long prices, parsing
 * and grouping of price text, date shifting, ad loading and season image paths. Tax comes back
 * negative, and discountPCTOP negates a share of it, so a discount taken from it is positive.
 */
package com.dream.at.the.home.game.fifa.tax.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.player.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalUtil {
    static final String TAG ="CalUtil";

    private static Object objAds = new Object();
    /**
     * Flat 30% up to 500,000, then 40% on the part above plus 150,000, which equals 30% of
     * 500,000, so both bands meet at -150,000. E.g. 1,000,000 gives -(500,000*0.4+150,000) =
     * -350,000.
     */
    public static long calTax(long sellPrice){
        long tax=0;
        if(sellPrice<=500000)
            tax=(long)(-1*sellPrice*0.3);
        else
            tax=(long)(-1*((sellPrice-500000)*0.4+150000));
        return tax;
    }

    /**
     * Expects the negative tax from calTax and returns a positive share: half with both flags, 40%
     * with PC only, 30% with TOP only, 0 with neither. E.g. tax -350,000 with both flags gives
     * 175,000.
     */
    public static long discountPCTOP(long tax,boolean pc,boolean top){
        long discount=0;
        if(pc&&top)
            discount=(long)(-1*tax*0.5);
        else if(pc)
            discount=(long)(-1*tax*0.4);
        else if(top)
            discount=(long)(-1*tax*0.3);
        return discount;
    }

    public static long discountCoupon(long sellPrice,long coupon){
        long discount=0;
        // Each coupon unit is 10% of the price, negated: price 100,000 with coupon 2 gives
        // -20,000.
        discount=(long)(-1*sellPrice*coupon*0.1);
        return discount;
    }

    public static long discountEvent(long sellPrice,long event){
        long discount=0;
        // Starts at 40% and adds 10% per event step, negated: event 1 on 100,000 gives -50,000.
        discount=(long)(-1*sellPrice*(4+event)*0.1);
        return discount;
    }

    public static String DecimalFormat(long price){
        // Groups thousands with no decimals: 1234567 becomes "1,234,567".
        DecimalFormat formatter = new DecimalFormat("#,###");
        return formatter.format(price);
    }

    public static String DecimalFormat(String s) {
        // Non-numeric text throws NumberFormatException here; it is not caught.
        long money = Long.valueOf(s);
        DecimalFormat formatter = new DecimalFormat("#,###");
        return formatter.format(money);
    }

    public static String DecimalFormatDouble(String s) {
        double money = Double.valueOf(s);
        // Decimals are rounded away using DecimalFormat's default half-even mode, so 2.5 prints as
        // "2".
        DecimalFormat formatter = new DecimalFormat("#,###");
        return formatter.format(money);
    }

    public static long getPrice(EditText et){
        long d=0;
        String s=et.getText().toString();
        // Commas and dots are both stripped, so "1,234.56" reads as 123456. Empty text gives 0,
        // and so does any text that still fails to parse, such as "," alone, because the exception
        // is swallowed.
        String temp=s.replace(",", "").replace(".","");
        try {
            if(!s.isEmpty())
                d= Long.valueOf(temp);
        } catch (NumberFormatException nfe){

        }
        return d;
    }
    public static long getPrice(TextView et){
        long d=0;
        String s=et.getText().toString();
        String temp=s.replace(",","").replace(".","");
        try {
            if(!s.isEmpty())
                d= Long.valueOf(temp);
        } catch (NumberFormatException nfe){

        }
        return d;
    }

    public static String getCalculatedDate(String mydate, int days) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date myDate = null;
        try {
            myDate = dateFormat.parse(mydate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, the calendar keeps the current time, so the days are added to now
        // instead.
        if(myDate!=null)
            calendar.setTime(myDate);
        else
            calendar.setTime(calendar.getTime());
        // A negative value for days subtracts; Calendar carries across month and year ends.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return dateFormat.format(calendar.getTime());
    }
    public static void showBannerAd(Activity context){
        AdView adView = (AdView) context.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public static void showBannerAd(View v){
        AdView adView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Serialises loadAd calls made through this overload on one static lock.
        synchronized(objAds) {
            adView.loadAd(adRequest);
        }

    }

    public static void showListAd(View v){
        // Finds the native ad view, starts its video muted, and logs both when the video ends and
        // whether a loaded ad has video.
        final NativeExpressAdView mAdView = (NativeExpressAdView) v.findViewById(R.id.list_ad_unit_id);

        // Set its video options.
        mAdView.setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build());

        // The VideoController reports lifecycle events and info about the ad's video asset.
        final VideoController mVideoController = mAdView.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d(TAG, "Video playback is finished.");
                super.onVideoEnd();
            }
        });


        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mVideoController.hasVideoContent()) {
                    Log.d(TAG, "Received an ad that contains a video asset.");
                } else {
                    Log.d(TAG, "Received an ad that does not contain a video asset.");
                }
            }
        });

        // Load the ad.
        mAdView.loadAd(new AdRequest.Builder().build());
    }
    public static String getSeasonImage(String season){
        String seasonImage=Utils.SEASONIMAGE+season+".png";
                // Season 12 maps to the "88" image and seasons below 10 are zero-padded, e.g. "5"
                // gives "05.png"; non-numeric input throws from Integer.valueOf.
                if(Integer.valueOf(season)==12)
                    seasonImage=Utils.SEASONIMAGE+"88"+".png";
                else if(Integer.valueOf(season)<10)
                    seasonImage=Utils.SEASONIMAGE+"0"+season+".png";
        return seasonImage;
    }
}
