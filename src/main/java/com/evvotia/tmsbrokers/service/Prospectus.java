/*
 * Shows a web page whose address comes from the Firebase Realtime Database node
 * Service/Prospectus, inside a WebView with a load progress bar, a no-connection panel and a MoPub
 * banner. onCreate wires the toolbar, starts the chained ad SDK setup, configures the WebView,
 * runs checkInternet and then subscribes to the node, and each value delivered is loaded into the
 * WebView. checkInternet decides whether the WebView or the no-connection panel is visible, and
 * the retry button and the refresh menu item run it again. The back key steps through web history
 * before closing, and onDestroy releases the banner and the database listener.
 */
package com.evvotia.tmsbrokers.service;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.adcolony.sdk.AdColony;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubView;
import com.evvotia.tmsbrokers.AboutActivity;
import com.evvotia.tmsbrokers.ContactActivity;
import com.evvotia.tmsbrokers.PrivacyActivity;
import com.evvotia.tmsbrokers.R;

public class Prospectus extends AppCompatActivity {

    /**
     * Assigned only in bannerAd, after MoPub reports it is ready, so it stays null until then.
     */
    private MoPubView moPubView;
    private WebView webView;
    Toolbar toolbar;
    String currentURL;
    private ProgressBar progressBar;
    Button btninternet;
    private RelativeLayout nointernet;
    FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    DatabaseReference reference = firebaseDatabase.getReference();
    /**
     * Built by field initializers when the activity object is constructed, before onCreate runs,
     * so this activity always reads the single node Service/Prospectus.
     */
    DatabaseReference childReference = this.reference.child("Service").child("Prospectus");
    /**
     * Kept so that onDestroy can detach exactly the listener registered in onCreate.
     */
    ValueEventListener valueEventListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prospectus);
        webView = findViewById(R.id.prospectus_web);
        toolbar = findViewById(R.id.prospectus_toolbar);
        progressBar = findViewById(R.id.progress);
        btninternet = findViewById(R.id.btninternet);
        nointernet = findViewById(R.id.nointernet);
        setSupportActionBar(toolbar);
        // The up arrow this enables is handled by the navigation listener below, which closes the
        // activity rather than stepping back through the web history.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Prospectus.this.finish();
            }
        });
        AudienceNetworkAds.initialize(this);
        // The ad SDKs start as a chain. Only when InMobi's init callback fires are AdColony and
        // MoPub set up, and only when MoPub reports it has finished does bannerAd load the banner.
        // The callback goes on whatever result it is given, because result is never inspected.
        InMobiSdk.init(this, "YOUR_INMOBI_ACCOUNT_ID",null, result -> {
            SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID");
            AdColony.configure(Prospectus.this,"YOUR_ADCOLONY_APP_ID","YOUR_ADCOLONY_ZONE_ID_1","YOUR_ADCOLONY_ZONE_ID_2");
            MoPub.initializeSdk(Prospectus.this, configBuilder.build(), initSdkListener());
        });
        WebSettings settings = webView.getSettings();
        // JavaScript, DOM storage and the app cache are turned on so script-driven pages can run
        // and keep local state. The remaining settings only tune layout and rendering.
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setEnableSmoothTransition(true);
        settings.setLightTouchEnabled(true);
        btninternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Prospectus.this.checkInternet();
            }
        });

        // Shown before any URL has arrived, so the bar is already visible while the address is
        // read from the database. It is hidden when a page reaches 100 or when the read is
        // cancelled.
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress){
                super.onProgressChanged(view, newProgress);
                // Made visible again on every step, because a later load such as a reload or a new
                // URL starts after the bar was hidden at 100.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress==100){

                    progressBar.setVisibility(View.GONE);

                }
            }
        });
        // This runs before the listener has delivered a URL, so the WebView has no page yet and
        // the reload has nothing to act on. What matters here is which of the WebView and the
        // no-connection panel ends up visible.
        checkInternet();
        // This fires once with the stored value and again whenever it changes, loading the new URL
        // into the WebView each time, until onDestroy removes it.
        valueEventListener = childReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String url = dataSnapshot.getValue(String.class);
                webView.loadUrl(url);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read means no URL will arrive, so the bar is hidden here instead of
                // being left on screen, and the database's error message is shown.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(Prospectus.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }
    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, and only when there is no earlier page does
        // the key close the activity.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        super.onBackPressed();
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        // Every item returns true below, including ids not matched by any branch, which marks the
        // selection as handled.
        int id = menuItem.getItemId();
        if (id == R.id.refresh) {
            // Re-running the check switches between the page and the no-connection panel. The
            // reload that follows runs whether or not a connection was found.
            this.checkInternet();
            this.webView.reload();
        }
        if (id == R.id.about_us) {
            this.startActivity(new Intent(this, AboutActivity.class));
        }
        if (id == R.id.privacy_policy) {
            this.startActivity(new Intent(this, PrivacyActivity.class));
        }
        if (id == R.id.contact_us) {
            this.startActivity(new Intent(this, ContactActivity.class));
        }

        return true;
    }
    private void checkInternet() {
        // Example: with Wi-Fi off and mobile data connected, the first branch fails and the second
        // reloads and shows the page.
        ConnectivityManager connectivityManager = (ConnectivityManager)this.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        // Wi-Fi is checked first, but either connection has the same effect.
        NetworkInfo activeNetworkInfoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetworkInfoData = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Devices without a given radio report no info for it
        if (activeNetworkInfoWifi != null && activeNetworkInfoWifi.isConnected()) {
            this.webView.reload();
            this.webView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so each view keeps its space in the layout while hidden.
            this.nointernet.setVisibility(View.INVISIBLE);
        }
        else if(activeNetworkInfoData != null && activeNetworkInfoData.isConnected()){
            this.webView.reload();
            this.webView.setVisibility(View.VISIBLE);
            this.nointernet.setVisibility(View.INVISIBLE);
        }
        else {
            // With neither network connected, the loaded page is only hidden, not cleared. The
            // retry button runs this check again.
            this.webView.setVisibility(View.INVISIBLE);
            this.nointernet.setVisibility(View.VISIBLE);
        }
    }
    private SdkInitializationListener initSdkListener()
    {
        // MoPub calls this back once its SDK is ready, which is the only route by which bannerAd
        // runs.
        return new SdkInitializationListener()
        {
            @Override
            public void onInitializationFinished()
            {
                Prospectus.this.bannerAd();
            }
        };
    } private void bannerAd(){


        moPubView = findViewById(R.id.adview);
        moPubView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
        moPubView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // The banner only exists once the ad SDK has finished initializing
        if (moPubView != null) {
            moPubView.destroy();
        }
        // Detaching the listener stops later changes to the node from calling loadUrl on this
        // destroyed activity's WebView.
        childReference.removeEventListener(valueEventListener);
        super.onDestroy();
    }
}
