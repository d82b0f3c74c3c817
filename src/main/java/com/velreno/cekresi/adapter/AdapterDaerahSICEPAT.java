/*
 * Lists origin-side ResultsItem entries as item_daerah rows, one per entry, each showing the
 * entry's origin name in txtdaerah.
 */
package com.velreno.cekresi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.model.sicepat.origin.ResultsItem;

import java.util.List;

public class AdapterDaerahSICEPAT extends RecyclerView.Adapter<DaerahHolder> {
    private Activity activity;
    /**
     * Uses the ResultsItem from the sicepat origin package; the destination type of the same name
     * is a different class, bound by AdapterDaerahSICEPAT2. Held by reference and must not be
     * null.
     */
    private List<ResultsItem> resultsItems;

    public AdapterDaerahSICEPAT(Activity activity, List<ResultsItem> resultsItems) {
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
        holder.txtdaerah.setText(resultsItems.get(position).getOriginName());
    }

    @Override
    public int getItemCount() {
        return resultsItems.size();
    }
}
