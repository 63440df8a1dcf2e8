package com.evvotia.tmsbrokers;

/** The privacy policy, an asset page shown as AboutActivity shows its own. */
public class PrivacyActivity extends AboutActivity {
    {
        fileName = "privacy.html";
    }
}
