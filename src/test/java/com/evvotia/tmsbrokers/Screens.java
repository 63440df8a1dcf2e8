/*
 * Static helpers shared by the screen tests. None keeps state; each works only on the view or path
 * it is given.
 */
package com.evvotia.tmsbrokers;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/** What the screens' tests share: the toolbar's up arrow, a WebView's page, a database read. */
public final class Screens {

    private Screens() {
    }

    /**
     * Clicks every ImageButton directly inside the toolbar, where the navigation arrow sits. Any
     * other image button placed there would be clicked too.
     */
    public static void pressUp(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) child.performClick();
        }
    }

    public static String page(WebView webView) {
        // The shadow records the last URL passed to loadUrl, so this is what was requested, not
        // what rendered.
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * value[0] is filled only if the listener runs before addListenerForSingleValueEvent returns,
     * as the database's Query does. Otherwise read returns null.
     */
    public static Object read(String path) {
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Object.class gives the raw stored value: a String, a Map of children, or null
                // when nothing is stored there.
                value[0] = snapshot.getValue(Object.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return value[0];
    }
}
