/*
 * Binds shipping-cost rows, stored as string maps with the keys service, description, value, etd
 * and note, into item_domestic rows held by CustomHolder.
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

public class CustomAdapter extends RecyclerView.Adapter<CustomHolder> {

    private ArrayList<HashMap<String, String>> costList;
    private Activity activity;

    public CustomAdapter(Activity activity, ArrayList<HashMap<String, String>> listdata) {
        this.activity = activity;
        this.costList = listdata;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_domestic, parent, false);
        return new CustomHolder(v);
    }

    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {
            // Each row's map is read by key; service, description and value show "-" when missing
            // or empty, so the row never shows a blank field for them.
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
                // The value is shown as received with only a prefix and no grouping, e.g. "15000"
                // becomes "Rp. 15000".
                holder.txtvalue.setText("Rp. "+value);
            }

            // An empty etd hides the duration, and the note as well, because the note's visibility
            // follows etd rather than note. Both branches set visibility because recycled holders
            // may still carry an earlier row's state; e.g. etd "2-3" shows "2-3 Hari".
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
