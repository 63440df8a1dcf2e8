// Stand-in for an ad SDK, a service that is not rebuilt: configuring does nothing.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {

    public static void configure(Activity activity, String appId, String... zoneIds) {
    }
}
