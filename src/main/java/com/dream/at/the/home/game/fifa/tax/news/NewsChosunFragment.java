/*
 * Shows a game report board by assigning strUrl before the base class reads it, so this fragment
 * gets the shared WebView setup and back-key handling.
 */
package com.dream.at.the.home.game.fifa.tax.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class NewsChosunFragment extends NewsBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        strUrl = "http://m.gamechosun.co.kr/board/list.php?site=fifa3&bid=report";

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
