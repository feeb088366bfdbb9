/*
 * Opens the URL from the web_url extra in a WebView with JavaScript on, logs the screen view, and
 * makes the back key step back through the page history before it leaves the screen.
 */
package com.tordaro.masterapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.utils.FB_Utils;

/**
 * The in-app browser: shows extra web_url in a WebView; back goes back in the page history first.
 */
public class Browser_managerActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_manager_activity);

        // Records this screen as the current one in the shared settings.
        Project_Settings.current_context = this;
        FB_Utils.analytic_Screen_Log_Event("BROWSER");

        webView = (WebView) findViewById(R.id.web_View);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
