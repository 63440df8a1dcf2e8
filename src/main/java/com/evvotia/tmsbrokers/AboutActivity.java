/*
 * Shows a bundled HTML page in a WebView under a toolbar whose up arrow closes the screen; the
 * page is read from the app's assets folder by the name held in fileName.
 */
package com.evvotia.tmsbrokers;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class AboutActivity extends AppCompatActivity {

    // Members
    Toolbar toolbar;
    WebView webView;
    public String fileName = "about.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);


        // findViewById
        toolbar = findViewById(R.id.about_toolbar);
        setSupportActionBar(toolbar);

        webView = findViewById(R.id.about);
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
