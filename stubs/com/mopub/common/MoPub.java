// Stand-in for an ad SDK, a service that is not rebuilt: initialising reports at once that it has
// finished.
package com.mopub.common;

import android.content.Context;

public class MoPub {

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        listener.onInitializationFinished();
    }
}
