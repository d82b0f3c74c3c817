/*
 * Fills RecyclerView rows from a list of DataItem objects using the item_custom_ongkir_pos layout.
 * onCreateViewHolder inflates each row, and the ViewHolder caches its three TextViews.
 * onBindViewHolder copies the service and price of the item at the given position into them.
 * getItemCount uses the size of the list stored by the constructor.
 */
package com.velreno.cekresi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.model.REX.DataItem;

import java.util.List;

public class CustomAdapterOngkirREX extends RecyclerView.Adapter<CustomAdapterOngkirREX.ViewHolder>{
    private List<DataItem> resultsItems;
    private Context context;

    public CustomAdapterOngkirREX(Context context, List<DataItem> resultsItems){
        this.context = context;
        this.resultsItems = resultsItems;
    }

    @NonNull
    @Override
    public CustomAdapterOngkirREX.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_custom_ongkir_pos, parent, false);
        return new CustomAdapterOngkirREX.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomAdapterOngkirREX.ViewHolder holder, int position) {
        // Show the data to a card
        holder.txtservice.setText(resultsItems.get(position).getService());
        // getHarga goes straight to setText with no prefix or formatting, so the price appears in
        // whatever form the item supplies.
        holder.txtvalue.setText(resultsItems.get(position).getHarga());
        // No estimate is read for these items, so the third column always shows a dash.
        holder.txtetd.setText("-");
    }


    @Override
    public int getItemCount() {
        return resultsItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtservice, txtvalue,txtetd;

        public ViewHolder(View itemView) {
            super(itemView);
            this.txtservice = (TextView) itemView.findViewById(R.id.id_service);
            this.txtvalue= (TextView) itemView.findViewById(R.id.id_value);
            this.txtetd = (TextView) itemView.findViewById(R.id.id_etd);
        }
    }
}
