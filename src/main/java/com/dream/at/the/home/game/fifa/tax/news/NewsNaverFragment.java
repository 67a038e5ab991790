/*
 * Shows a football records page by assigning strUrl before the base class reads it, so this
 * fragment uses the shared WebView setup and back handling.
 */
package com.dream.at.the.home.game.fifa.tax.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class NewsNaverFragment extends NewsBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        strUrl = "http://sports.news.naver.com/wfootball/record/index.nhn";

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
