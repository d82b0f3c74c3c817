/*
 * Shows a list of SuggestionsItem region suggestions, one item_daerah row per entry, using each
 * entry's getValue text. It holds the caller's list directly, so the rows follow that list's
 * contents and size.
 */
package com.velreno.cekresi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.model.jne.SuggestionsItem;

import java.util.List;

public class AdapterDaerah extends RecyclerView.Adapter<DaerahHolder> {

    private Activity activity;
    private List<SuggestionsItem> resultsItems;

    public AdapterDaerah(Activity activity, List<SuggestionsItem> resultsItems){
        this.activity = activity;
        this.resultsItems = resultsItems;
    }

    @Override
    public DaerahHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_daerah, parent, false);
        return new DaerahHolder(view);
    }

    @Override
    public void onBindViewHolder(DaerahHolder holder, int position) {
        holder.txtdaerah.setText(resultsItems.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return resultsItems.size();
    }

}
