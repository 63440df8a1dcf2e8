// Stand-in for an ad SDK, a service that is not rebuilt: initialising reports at once that it is
// complete, with no error.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {

    public interface InitializationListener {
        void onInitializationComplete(Error error);
    }

    public static void init(Context context, String accountId, JSONObject consent, InitializationListener listener) {
        listener.onInitializationComplete(null);
    }
}
