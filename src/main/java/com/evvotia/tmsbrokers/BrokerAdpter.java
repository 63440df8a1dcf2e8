/*
 * Binds broker records to checkbox rows and keeps a per-broker entry for the signed-in user under
 * "TMS Clients". Each row shows a broker's name and number. A click on its checkbox opens the
 * broker's url in BrokerWeb when the box ends up checked, then reads that broker's entry once and
 * either deletes or writes it. The user is read once, when the adapter is built, so every toggle
 * made through one adapter goes to that user's node.
 */
package com.evvotia.tmsbrokers;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

public class BrokerAdpter extends FirebaseRecyclerAdapter<BrokerModel,BrokerAdpter.brokerviewholder> {

    FirebaseUser firebaseUser;
    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
    /**
     * Points at the root of all users' saved brokers; entries below it are keyed by uid, then by
     * broker name.
     */
    DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("TMS Clients");

    public BrokerAdpter(@NonNull FirebaseRecyclerOptions<BrokerModel> options) {
        super(options);
        firebaseUser = firebaseAuth.getCurrentUser();
    }

    @Override
    protected void onBindViewHolder(@NonNull final brokerviewholder holder, int position, @NonNull final BrokerModel model) {
        holder.name.setText(model.getName());
        holder.number.setText(model.getNumber());

         // The listener is set on every bind and replaces the one left from the view's last
         // position, so a click acts on the model bound now.
         holder.broker_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isChecked already reflects the click at this point, so the page opens only when
                // the box goes from unchecked to checked.
                if(holder.broker_check.isChecked()){
                    Intent webIntent = new Intent(holder.broker_check.getContext(),BrokerWeb.class);
                    // The new-task flag lets startActivity run from whatever Context the checkbox
                    // view holds.
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    webIntent.putExtra("url",model.getUrl());
                    holder.broker_check.getContext().startActivity(webIntent);
                }
                // The map mirrors the model's three fields and is final so the read callback below
                // can capture it.
                final HashMap<String,Object> hashMap = new HashMap<>();
                hashMap.put("name",model.getName());
                hashMap.put("number",model.getNumber());
                hashMap.put("url",model.getUrl());



                // The read runs once rather than as a live listener, so later changes to the entry
                // do not re-run the toggle; brokers that share one name share one entry.
                databaseReference.child(firebaseUser.getUid()).child(model.getName()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // If the entry exists, this broker's entry is removed. Otherwise this
                        // broker's map is written under its name in the user's node, so each
                        // click toggles this broker alone.
                        if(snapshot.exists()) {
                            databaseReference.child(firebaseUser.getUid()).child(model.getName()).removeValue();
                            notifyDataSetChanged();
                        }else{
                            databaseReference.child(firebaseUser.getUid()).child(model.getName()).setValue(hashMap);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(holder.broker_check.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });



    }

    @NonNull
    @Override
    public brokerviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false keeps the row from being attached at inflate time, since RecyclerView
        // attaches it itself.
        View broker_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.broker_singlerow,parent,false);
        return    new BrokerAdpter.brokerviewholder(broker_view);
    }





    class brokerviewholder extends RecyclerView.ViewHolder{
        TextView name,number,url;
        CheckBox broker_check;
        public brokerviewholder(@NonNull View itemView) {
            super(itemView);
            broker_check = itemView.findViewById(R.id.broker_check); //Checkbox
            name = itemView.findViewById(R.id.name);
            number = itemView.findViewById(R.id.number);
            url = itemView.findViewById(R.id.url);

        }
    }


}
