/*
 * The launcher screen: each of five buttons is wired through open to start one activity with an
 * explicit intent. This activity is not finished, so it stays beneath the screen it starts.
 */
package com.evvotia.tmsbrokers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evvotia.tmsbrokers.service.Prospectus;
import com.evvotia.tmsbrokers.service.Quarterly;
import com.evvotia.tmsbrokers.service.RightShare;

/** The launcher: one button for each top screen. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        open(R.id.btn_brokers, BrokerList.class);
        open(R.id.btn_broker_contact, BrokerContactActivity.class);
        open(R.id.btn_prospectus, Prospectus.class);
        open(R.id.btn_quarterly, Quarterly.class);
        open(R.id.btn_right_share, RightShare.class);
    }

    /**
     * screen is final so the anonymous listener can capture it. If buttonId is not in
     * activity_main, findViewById gives null and setOnClickListener throws NullPointerException.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
