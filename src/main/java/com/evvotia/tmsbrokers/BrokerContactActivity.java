/*
 * Shows a bundled broker page from the app's assets in a WebView with JavaScript on, under a
 * toolbar whose up arrow ends the activity.
 */
package com.evvotia.tmsbrokers;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class BrokerContactActivity extends AppCompatActivity {

    // Members
    Toolbar toolbar;
    WebView webView;
    public String fileName = "broker.html"; // IT is the name of the file used

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker_contact);


        // findViewById
        toolbar = findViewById(R.id.broker_toolbar);
        // The toolbar must be installed as the action bar before the home-as-up call below, or
        // getSupportActionBar would have no bar to return.
        setSupportActionBar(toolbar);

        webView = findViewById(R.id.broker_name);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/" + fileName);



        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }
}
