/*
 * Checks that each of MainActivity's five buttons starts its own screen. The button ids and
 * classes are paired by index, and after each click the next started intent must name that class.
 */
package com.evvotia.tmsbrokers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.evvotia.tmsbrokers.service.Prospectus;
import com.evvotia.tmsbrokers.service.Quarterly;
import com.evvotia.tmsbrokers.service.RightShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonStartsItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.btn_brokers, R.id.btn_broker_contact, R.id.btn_prospectus, R.id.btn_quarterly, R.id.btn_right_share};
        Class<?>[] screens = {BrokerList.class, BrokerContactActivity.class, Prospectus.class, Quarterly.class, RightShare.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only the activity its
            // own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
