// Stand-in for an ad SDK, a service that is not rebuilt: told when initialisation has finished.
package com.mopub.common;

public interface SdkInitializationListener {

    void onInitializationFinished();
}
