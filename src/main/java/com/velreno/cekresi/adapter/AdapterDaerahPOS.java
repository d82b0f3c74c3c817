/*
 * Turns each DaerahPOS entry into one item_daerah row that shows its address followed by its city
 * in txtdaerah.
 */
package com.velreno.cekresi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.model.pos.DaerahPOS;

import java.util.List;

public class AdapterDaerahPOS extends RecyclerView.Adapter<DaerahHolder> {
    private Activity activity;
    private List<DaerahPOS> resultsItems;

    public AdapterDaerahPOS(Activity activity, List<DaerahPOS> resultsItems) {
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
        // An address "X" with city "Y" becomes "X, Y"; the comma and space are always written, so
        // an empty city still leaves "X, " and a null one gives "X, null".
        holder.txtdaerah.setText(resultsItems.get(position).getAddress() + ", " + resultsItems.get(position).getCity());
    }

    @Override
    public int getItemCount() {
        return resultsItems.size();
    }
}
