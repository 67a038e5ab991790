/*
 * Assigns strUrl to the same page as the base default before calling the base class, which then
 * builds the WebView and handles the back key.
 */
package com.dream.at.the.home.game.fifa.tax.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class NewsDaumFragment extends NewsBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        strUrl = "http://m.sports.media.daum.net/m/sports/record/epl";

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
