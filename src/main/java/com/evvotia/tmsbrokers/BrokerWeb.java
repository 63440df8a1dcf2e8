/*
 * Shows a broker's web site in a WebView under a toolbar. The URL comes from the starting intent's
 * "url" extra and is loaded with JavaScript enabled, and the toolbar's up arrow finishes the
 * activity.
 */
package com.evvotia.tmsbrokers;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class BrokerWeb extends AppCompatActivity {

    // Members
    Toolbar toolbar;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker_web);


        // findViewById
        toolbar = findViewById(R.id.broker_web_toolbar);
        setSupportActionBar(toolbar);

        // The broker's site, put in the intent by BrokerAdpter.
        webView = findViewById(R.id.broker_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));


        // getSupportActionBar is non-null here only because setSupportActionBar ran earlier in
        // onCreate. The listener below makes up simply finish this activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
