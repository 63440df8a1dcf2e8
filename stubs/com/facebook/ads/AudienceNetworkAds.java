// Stand-in for an ad SDK, a service that is not rebuilt: initialising does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
