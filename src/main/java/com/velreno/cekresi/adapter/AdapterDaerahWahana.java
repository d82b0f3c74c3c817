/*
 * Shows ResponseDaerah entries as item_daerah rows, putting each entry's getDaerah() text into
 * txtdaerah; the row count is the list's size.
 */
package com.velreno.cekresi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.model.ResponseDaerah;

import java.util.List;

public class AdapterDaerahWahana extends RecyclerView.Adapter<DaerahHolder> {
    private Activity activity;
    /**
     * Held by reference from the caller, so the caller's later edits appear only after a notify
     * call, and a null list makes getItemCount throw.
     */
    private List<ResponseDaerah> resultsItems;

    public AdapterDaerahWahana(Activity activity, List<ResponseDaerah> resultsItems) {
        this.activity = activity;
        this.resultsItems = resultsItems;
    }

    @Override
    public DaerahHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView adds the row itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_daerah, parent, false);
        return new DaerahHolder(v);
    }

    @Override
    public void onBindViewHolder(DaerahHolder holder, int position) {
        holder.txtdaerah.setText(resultsItems.get(position).getDaerah());
    }

    @Override
    public int getItemCount() {
        return resultsItems.size();
    }
}
