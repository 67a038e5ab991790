/*
 * Shows a fixed image address in a WebView and keeps every followed link inside that view. The
 * client is installed before loadUrl, so it handles navigation from the first page on.
 */
package com.dream.at.the.home.game.fifa.tax.tip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dream.at.the.home.game.fifa.tax.R;

/**
 * The club page: the guide shown in a WebView, links followed in the same view.
 */
public class ClubFragment extends Fragment {
    WebView webView;
    /**
     * The only address this fragment opens.
     */
    private String strUrl = "http://s.nx.com/s2/game/fo3/2015/guide/new_impact/reward1_1.jpg";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_news, null);
        webView = (WebView) view.findViewById(R.id.webView);
        // Installed before loadUrl, so links on the first page already go through it.
        webView.setWebViewClient(new CustomWebClient());
        webView.loadUrl(strUrl);
        return view;
    }

    class CustomWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in the same view and returning true keeps navigation inside this
            // WebView instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
