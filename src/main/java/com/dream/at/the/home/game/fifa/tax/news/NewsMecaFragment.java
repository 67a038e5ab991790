/*
 * Shows a game report page by assigning strUrl before the base class builds the WebView, so this
 * fragment uses the same navigation rules.
 */
package com.dream.at.the.home.game.fifa.tax.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class NewsMecaFragment extends NewsBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        strUrl = "http://m.gamemeca.com/gmc/fifa3/mecareport.php";

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
