/*
 * Single-page browser screen. onCreate fills the title from the intent, wires the back icon,
 * installs UrlOverrideWebViewClient and loads the URL; onBackPressed walks the web history before
 * leaving.
 */
package com.torrator.music.fb.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrator.music.fb.R;

import app.ui.listener.BackClickListener;
import app.ui.listener.UrlOverrideWebViewClient;

/**
 * Shows the page of the "url" extra under the "title" extra; back goes back in the page history
 * first.
 */
public class WebViewActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        webView = findViewById(R.id.web_view);
        // The client is set before loadUrl, so navigation from the first page already goes through
        // it.
        webView.setWebViewClient(new UrlOverrideWebViewClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Each press steps back one page; only when there is no page history does the activity's
        // default back run.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
