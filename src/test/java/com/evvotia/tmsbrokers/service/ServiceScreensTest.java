package com.evvotia.tmsbrokers.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvotia.tmsbrokers.AboutActivity;
import com.evvotia.tmsbrokers.ContactActivity;
import com.evvotia.tmsbrokers.PrivacyActivity;
import com.evvotia.tmsbrokers.R;
import com.evvotia.tmsbrokers.Screens;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;

/** Prospectus, Quarterly and RightShare: the same screen over their own stored URL. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ServiceScreensTest {

    /**
     * The "{0}" pattern names each run after its first parameter, the database key.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // Each row gives the key under Service, the activity class and its WebView id, passed to
        // the constructor in that order.
        return Arrays.asList(new Object[][]{
                {"Prospectus", Prospectus.class, R.id.prospectus_web},
                {"Quarterly", Quarterly.class, R.id.quarterly_web},
                {"RightShare", RightShare.class, R.id.right_web},
        });
    }

    private final DatabaseReference stored;
    private final Class<? extends AppCompatActivity> screenClass;
    private final int webId;
    private ActivityController<? extends AppCompatActivity> controller;
    private AppCompatActivity screen;
    private WebView web;

    public ServiceScreensTest(String name, Class<? extends AppCompatActivity> screenClass, int webId) {
        // The screen's URL lives at Service/<name>, for example Service/Prospectus.
        this.stored = FirebaseDatabase.getInstance().getReference().child("Service").child(name);
        this.screenClass = screenClass;
        this.webId = webId;
    }

    @Before
    public void storeUrl() {
        stored.setValue("https://first.example/");
    }

    private void open() {
        // The controller is kept so a test can destroy the activity later.
        controller = Robolectric.buildActivity(screenClass).setup();
        screen = controller.get();
        web = screen.findViewById(webId);
    }

    /**
     * newInstance takes the state, type, subtype 0, available true and the connected flag, so one
     * call turns a single network type on or off.
     */
    private static void connect(int type, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected));
    }

    @Test
    public void loadsTheStoredUrlAndEachNewOne() {
        open();
        assertEquals("https://first.example/", Screens.page(web));
        // A new value at the stored path reaches the open screen, which loads it.
        stored.setValue("https://second.example/");
        assertEquals("https://second.example/", Screens.page(web));

        // After destroy the screen must no longer react, so the third URL leaves the second as the
        // last one loaded.
        controller.destroy();
        stored.setValue("https://third.example/");
        assertEquals("https://second.example/", Screens.page(web));
    }

    @Test
    public void offlinePanelUntilRetryFindsAConnection() {
        // Both types are set offline so that no network is connected when the screen opens.
        connect(ConnectivityManager.TYPE_WIFI, false);
        connect(ConnectivityManager.TYPE_MOBILE, false);
        open();
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nointernet).getVisibility());

        // Only Wi-Fi comes back; pressing retry must swap the offline panel for the WebView.
        connect(ConnectivityManager.TYPE_WIFI, true);
        screen.findViewById(R.id.btninternet).performClick();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.nointernet).getVisibility());
    }

    @Test
    public void menuRefreshesAndOpensTheInfoPages() {
        connect(ConnectivityManager.TYPE_WIFI, false);
        // Only mobile is connected here, and the WebView still shows.
        connect(ConnectivityManager.TYPE_MOBILE, true);
        open();
        // The count is taken before the click, so any reloads made while opening do not affect the
        // comparison.
        int reloads = shadowOf(web).getReloadInvocations();
        shadowOf(screen).clickMenuItem(R.id.refresh);
        assertTrue(shadowOf(web).getReloadInvocations() > reloads);
        assertEquals(View.VISIBLE, web.getVisibility());

        // Menu items and the pages they should start, paired by index.
        int[] items = {R.id.about_us, R.id.privacy_policy, R.id.contact_us};
        Class<?>[] pages = {AboutActivity.class, PrivacyActivity.class, ContactActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(screen).clickMenuItem(items[i]);
            assertEquals(pages[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backStepsThroughTheWebHistoryBeforeLeaving() {
        open();
        // With two entries the WebView can go back once. The first back press goes back and leaves
        // one entry, so the second finds no history and finishes.
        shadowOf(web).pushEntryToHistory("https://first.example/");
        shadowOf(web).pushEntryToHistory("https://first.example/next");
        screen.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void progressBarUntilLoadedAndBannerOnceAdsAreReady() throws Exception {
        open();
        View bar = screen.findViewById(R.id.progress);
        // The screen's own chrome client is called directly: below 100 the bar stays visible, and
        // at 100 it is gone.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // Reflection reads the private moPubView field, which must hold the adview view after
        // setup. getDeclaredField throws NoSuchFieldException for a screen without it.
        Field banner = screenClass.getDeclaredField("moPubView");
        banner.setAccessible(true);
        assertSame(screen.findViewById(R.id.adview), banner.get(screen));
    }
}
