/*
 * Robolectric tests for BrokerList over the in-memory database. Before each test, three brokers
 * are written under "TMS Brokers" and the activity is built and resumed. The helpers idle the main
 * looper and read the text of each laid-out row. The tests cover the live list, the name-prefix
 * search and the up arrow. They also check that ticking a row's check box opens BrokerWeb and
 * stores that broker under the current user, while unticking removes it.
 */
package com.evvotia.tmsbrokers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // room for every row
public class BrokerScreensTest {

    private final DatabaseReference brokers = FirebaseDatabase.getInstance().getReference().child("TMS Brokers");
    private BrokerList list;

    private static Map<String, Object> broker(String name, String number) {
        Map<String, Object> broker = new HashMap<>();
        broker.put("name", name);
        broker.put("number", number);
        broker.put("url", "https://" + number + ".example/");
        return broker;
    }

    @Before
    public void showBrokers() {
        Map<String, Object> all = new HashMap<>();
        all.put("b1", broker("Alpha Capital", "21"));
        all.put("b2", broker("Asian Securities", "34"));
        all.put("b3", broker("Beta Stock", "45"));
        // setValue replaces the whole node, so each test starts from exactly these three brokers.
        brokers.setValue(all);
        list = Robolectric.buildActivity(BrokerList.class).setup().get();
    }

    private RecyclerView rows() {
        // Idling runs pending layout and posted work, so the RecyclerView's children reflect the
        // latest data before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewById(R.id.broker_recview);
    }

    /**
     * This reads only the child views the RecyclerView has laid out, so it counts rows on screen,
     * not adapter items.
     */
    private List<String> shown(int field) {
        List<String> texts = new ArrayList<>();
        RecyclerView rows = rows();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(field)).getText().toString());
        }
        return texts;
    }

    @Test
    public void listShowsEveryBrokerWhileVisible() {
        assertEquals(Arrays.asList("Alpha Capital", "Asian Securities", "Beta Stock"), shown(R.id.name));
        assertEquals(Arrays.asList("21", "34", "45"), shown(R.id.number));

        // Writing b4 under the node the list watches updates it in place; the screen is not
        // reopened.
        brokers.child("b4").setValue(broker("Gamma Invest", "58"));
        assertEquals(4, shown(R.id.name).size());

        Screens.pressUp((Toolbar) list.findViewById(R.id.broker_toolbar));
        assertTrue(list.isFinishing());
    }

    @Test
    public void searchShowsOnlyNamesStartingWithTheText() {
        Toolbar toolbar = list.findViewById(R.id.broker_toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();

        // Only "Asian Securities" starts with "As"; "Alpha Capital" shares the "A" but not the
        // "s".
        search.setQuery("As", false);
        assertEquals(Arrays.asList("Asian Securities"), shown(R.id.name));
        RecyclerView.Adapter<?> earlier = rows().getAdapter();
        search.setQuery("Asi", false);
        // Astra Shares matches "As" but not "Asi", so earlier, the adapter built for "As", would
        // count 2 if it still listened. The assertion checks that changing the search cut it off.
        brokers.child("b4").setValue(broker("Astra Shares", "58"));
        assertEquals(1, earlier.getItemCount());
        search.setQuery("", false);
        // An empty query shows all four brokers again, Astra included.
        assertEquals(4, shown(R.id.name).size());
    }

    @Test
    public void eachCheckOpensTheSiteAndTogglesThatBroker() {
        // The database path where the signed-in user's ticked brokers are kept, each under the
        // broker's name.
        String user = "TMS Clients/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/";
        // Rows 0 and 2 are Alpha Capital and Beta Stock, in the order the first test asserts.
        CheckBox alpha = rows().getChildAt(0).findViewById(R.id.broker_check);
        CheckBox beta = rows().getChildAt(2).findViewById(R.id.broker_check);

        alpha.performClick();
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(BrokerWeb.class.getName(), web.getComponent().getClassName());
        assertEquals("https://21.example/", web.getStringExtra("url"));
        // The stored entry must equal the map broker builds, so name, number and url are all
        // copied.
        assertEquals(broker("Alpha Capital", "21"), Screens.read(user + "Alpha Capital"));

        beta.performClick();
        assertEquals("https://45.example/", shadowOf(list).getNextStartedActivity().getStringExtra("url"));
        // The second click on Alpha unticks it: nothing is started, its entry is deleted, and
        // Beta's entry stays.
        alpha.performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertNull(Screens.read(user + "Alpha Capital"));
        assertEquals(broker("Beta Stock", "45"), Screens.read(user + "Beta Stock"));
    }
}
