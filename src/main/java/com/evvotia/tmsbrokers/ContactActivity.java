package com.evvotia.tmsbrokers;

/** The contact page, an asset page shown as AboutActivity shows its own. */
public class ContactActivity extends AboutActivity {
    {
        fileName = "contact.html";
    }
}
