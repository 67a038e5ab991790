/*
 * Shows a game news listing by assigning strUrl before the base class reads it, so this fragment
 * reuses the shared WebView setup and back-key handling.
 */
package com.dream.at.the.home.game.fifa.tax.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class NewsInvenFragment extends NewsBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        strUrl = "http://www.inven.co.kr/webzine/news/?site=fifaonline3";

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
