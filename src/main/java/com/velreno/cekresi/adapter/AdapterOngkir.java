/*
 * Shows one item_ongkir row per courier in a ResponseOngkir list: the row's txtkurir gets the
 * courier name, and its inner RecyclerView gets an AdapterOngkir2 over that courier's costs, so
 * the screen is a list of couriers, each holding its own list of services.
 */
package com.velreno.cekresi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.model.ongkirnew.ResponseOngkir;

import java.util.ArrayList;

public class AdapterOngkir extends RecyclerView.Adapter<AdapterOngkir.ViewHolder> {
    private ArrayList<ResponseOngkir> resultsItems;
    private Context context;

    public AdapterOngkir(Context context, ArrayList<ResponseOngkir> resultsItems) {
        this.context = context;
        this.resultsItems = resultsItems;
    }

    @Override
    public AdapterOngkir.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ongkir, parent, false);
        return new AdapterOngkir.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterOngkir.ViewHolder holder, final int position) {
        holder.txtKurir.setText(resultsItems.get(position).getName());

        // Each bind sets a fresh layout manager and adapter, so a reused row drops the previous
        // courier's costs and shows only those at this position.
        holder.rv.setLayoutManager(new LinearLayoutManager(context));
        holder.rv.setItemAnimator(new DefaultItemAnimator());
        AdapterOngkir2 adapter = new AdapterOngkir2(context, resultsItems.get(position).getCosts());
        holder.rv.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        return resultsItems.size();
    }

    /**
     * Holds the courier label and the nested list, found once per inflated row, so binds don't
     * search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtKurir;
        RecyclerView rv;

        public ViewHolder(View itemView) {
            super(itemView);
            txtKurir = (TextView) itemView.findViewById(R.id.txtkurir);
            rv = (RecyclerView) itemView.findViewById(R.id.recycler_view);

        }
    }
}
