/*
 * Builds each asset-page screen and BrokerWeb with Robolectric and reads the URL its WebView last
 * loaded through Screens.page. It then presses the toolbar's up arrow through Screens.pressUp and
 * checks that the activity is finishing.
 */
package com.evvotia.tmsbrokers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens that show one page under a toolbar whose up arrow finishes them. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void eachPageShowsItsOwnFile() {
        // Each row holds the activity class, its toolbar id, its WebView id and the asset file it
        // should load. Privacy and Contact use AboutActivity's ids because they extend it.
        Object[][] pages = {
                {AboutActivity.class, R.id.about_toolbar, R.id.about, "about.html"},
                {PrivacyActivity.class, R.id.about_toolbar, R.id.about, "privacy.html"},
                {ContactActivity.class, R.id.about_toolbar, R.id.about, "contact.html"},
                {BrokerContactActivity.class, R.id.broker_toolbar, R.id.broker_name, "broker.html"},
        };
        for (Object[] page : pages) {
            @SuppressWarnings("unchecked")
            AppCompatActivity screen = Robolectric.buildActivity((Class<AppCompatActivity>) page[0]).setup().get();
            assertEquals("file:///android_asset/" + page[3], Screens.page((WebView) screen.findViewById((Integer) page[2])));
            Screens.pressUp((Toolbar) screen.findViewById((Integer) page[1]));
            // The file name is the failure message, naming the page whose up arrow did not finish
            // it.
            assertTrue(page[3].toString(), screen.isFinishing());
        }
    }

    @Test
    public void brokerWebShowsTheUrlItIsGiven() {
        // BrokerWeb takes its URL only from the "url" extra, so the test starts it with that
        // extra, as BrokerList does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrokerWeb.class).putExtra("url", "https://broker.example/");
        BrokerWeb screen = Robolectric.buildActivity(BrokerWeb.class, intent).setup().get();
        assertEquals("https://broker.example/", Screens.page((WebView) screen.findViewById(R.id.broker_web)));
        Screens.pressUp((Toolbar) screen.findViewById(R.id.broker_web_toolbar));
        assertTrue(screen.isFinishing());
    }
}
