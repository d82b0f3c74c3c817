/*
 * Binds the same string-map cost rows as CustomAdapter, with keys service, description, value, etd
 * and note, but into the item_domestic2 layout through CustomHolder.
 */
package com.velreno.cekresi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomAdapter3 extends RecyclerView.Adapter<CustomHolder> {

    private ArrayList<HashMap<String, String>> costList;
    private Activity activity;

    public CustomAdapter3(Activity activity, ArrayList<HashMap<String, String>> listdata) {
        this.activity = activity;
        this.costList = listdata;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_domestic2, parent, false);
        return new CustomHolder(v);
    }

    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {
            // Fields are read by key; a missing or empty service, description or value is replaced
            // by "-", so the row shows no blank text for them.
            HashMap<String, String> temp = costList.get(position);
            String service = temp.get("service");
            String description = temp.get("description");
            String value = temp.get("value");
            String etd = temp.get("etd");
            String note = temp.get("note");

            if (service == null || service.equals("")) {
                holder.txtservice.setText("-");
            } else {
                holder.txtservice.setText(service);
            }

            if (description == null || description.equals("")) {
                holder.txtdescription.setText("-");
            } else {
                holder.txtdescription.setText(description);
            }

            if (value == null || value.equals("")) {
                holder.txtvalue.setText("-");
            } else {
                // Only the "Rp. " prefix is added and the number is not regrouped, e.g. "9000"
                // becomes "Rp. 9000".
                holder.txtvalue.setText("Rp. "+value);
            }

            // When etd is empty, both the duration and the note are hidden, since the note's
            // visibility also depends on etd. Visibility is set in both branches because a
            // recycled holder may still be hidden from an earlier row; e.g. etd "3" shows "3
            // Hari".
            if (etd.equals("")) {
                holder.txtetd.setVisibility(View.GONE);
            } else {
                holder.txtetd.setVisibility(View.VISIBLE);
                holder.txtetd.setText(etd+" Hari");
            }

            if (etd.equals("")) {
                holder.txtnote.setVisibility(View.GONE);
            } else {
                holder.txtnote.setVisibility(View.VISIBLE);
                holder.txtnote.setText(note);
            }
    }

    @Override
    public int getItemCount() {
        return costList.size();
    }
}
