/*
 * Shows one web page inside a WebView, with JavaScript and zoom controls enabled, and keeps link
 * clicks inside that view. The back key steps back through the page history first and hands off to
 * the host activity only when there is no history left. Subclasses choose the page by assigning
 * strUrl before they call this onCreateView, because the field is read only once, when the view is
 * created.
 */
package com.dream.at.the.home.game.fifa.tax.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dream.at.the.home.game.fifa.tax.MainActivity;
import com.dream.at.the.home.game.fifa.tax.R;

public class NewsBaseFragment extends Fragment {
    /**
     * Default page, used when a subclass does not replace it before the view is created.
     */
    String strUrl = "http://m.sports.media.daum.net/m/sports/record/epl";
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_news, null);
        webView = (WebView) view.findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // The client keeps link navigation inside this WebView instead of handing the URL off to
        // another app.
        webView.setWebViewClient(new CustomWebClient());
        String address = strUrl.toString();
        webView.loadUrl(address);
        webView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Every event other than a key press is consumed here, so a back press and its
                // release trigger only one back step.
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return true;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // History is unwound one page per press, and the host activity's back handling
                    // runs only when the history is empty. The host activity must be a
                    // MainActivity, or the cast fails.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        ((MainActivity)getActivity()).onBackPressed();
                    }
                    return true;
                }
                // Keys other than back are left for the WebView to handle normally.
                return false;
            }
        });
        return view;
    }

    class CustomWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link in this same view.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }
}
