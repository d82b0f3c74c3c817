/*
 * Lists destination-side ResultsItem entries as item_daerah rows, one per entry, each showing
 * subdistrict and city joined by a comma.
 */
package com.velreno.cekresi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.model.sicepat.destination.ResultsItem;

import java.util.List;

public class AdapterDaerahSICEPAT2 extends RecyclerView.Adapter<DaerahHolder> {
    private Activity activity;
    /**
     * Written with the full package name because a ResultsItem type also exists in the sicepat
     * origin package; the import above already names this same destination type.
     */
    private List<com.velreno.cekresi.model.sicepat.destination.ResultsItem> resultsItems;

    public AdapterDaerahSICEPAT2(Activity activity, List<com.velreno.cekresi.model.sicepat.destination.ResultsItem> resultsItems) {
        this.activity = activity;
        this.resultsItems = resultsItems;
    }

    @Override
    public DaerahHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_daerah, parent, false);
        return new DaerahHolder(v);
    }

    @Override
    public void onBindViewHolder(DaerahHolder holder, int position) {
        // Subdistrict "S" and city "C" show as "S, C"; a null part appears as the word "null".
        holder.txtdaerah.setText(resultsItems.get(position).getSubdistrict() + ", " + resultsItems.get(position).getCity());
    }

    @Override
    public int getItemCount() {
        return resultsItems.size();
    }
}
