/*
 * Lists every broker under "TMS Brokers" through a BrokerAdpter and narrows the list by name as
 * the user types in the toolbar search. onCreate builds the first adapter, and onStart and onStop
 * attach and detach its live listening. Each change of search text swaps in a new adapter built on
 * a prefix query.
 */
package com.evvotia.tmsbrokers;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.FirebaseDatabase;

public class BrokerList extends AppCompatActivity {


    Toolbar toolbar;
    private RecyclerView broker_recview;
    private  BrokerAdpter brokerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker_list);


        toolbar = findViewById(R.id.broker_toolbar);
        setSupportActionBar(toolbar);



        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        broker_recview = findViewById(R.id.broker_recview);
        broker_recview.setLayoutManager(new LinearLayoutManager(this));
        // The unfiltered query supplies the list shown before any search text is typed.
        final FirebaseRecyclerOptions<BrokerModel> options = new FirebaseRecyclerOptions.Builder<BrokerModel>()
                .setQuery(FirebaseDatabase.getInstance().getReference().child("TMS Brokers"),BrokerModel.class)
                .build();
        brokerAdapter = new BrokerAdpter(options);
        broker_recview.setAdapter(brokerAdapter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listening starts here and stops in onStop, so the database is watched only while the
        // activity is visible.
        brokerAdapter.startListening();

    }

    @Override
    protected void onStop() {
        super.onStop();
        brokerAdapter.stopListening();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu,menu);
        MenuItem menuItem = menu.findItem(R.id.search);

        // The cast needs the menu item to declare android.widget.SearchView as its action view
        // class, matching the import here.
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setQueryHint("Type here to search");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already ran on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Every change, including clearing the box, runs a fresh query.
                SearchProcess(query);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void SearchProcess(String query) {
        // Names are ordered and cut to the range from the query to the query followed by the high
        // code point U+F8FF, which keeps names that start with the text. For example, "Ab" keeps
        // "Abc" but not "Ac", and matching is case-sensitive.
        final FirebaseRecyclerOptions<BrokerModel> options = new FirebaseRecyclerOptions.Builder<BrokerModel>()
                .setQuery(FirebaseDatabase.getInstance().getReference().child("TMS Brokers").orderByChild("name").startAt(query).endAt(query + "\uf8ff"),BrokerModel.class)
                .build();
        // A new adapter is built on each keystroke, after the one shown until now is stopped. It is
        // started here because onStart has already run. The field is replaced so that onStop stops
        // the adapter that is currently shown.
        brokerAdapter.stopListening();
        brokerAdapter = new BrokerAdpter(  options);
        brokerAdapter.startListening();
        broker_recview.setAdapter(brokerAdapter);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();



    }




}
