/*
 * Fills RecyclerView rows from a list of DataItem objects using the item_custom_ongkir_pos layout.
 * Rows are inflated in onCreateViewHolder and their TextViews are cached by the ViewHolder.
 * onBindViewHolder writes the service, tariff and estimate of the item at each position. The
 * number of rows is the size of the list held since construction.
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
import com.velreno.cekresi.model.pos.DataItem;

import java.util.List;

public class CustomAdapterOngkirPOS extends RecyclerView.Adapter<CustomAdapterOngkirPOS.ViewHolder>{
    private List<DataItem> resultsItems;
    private Context context;

    public CustomAdapterOngkirPOS(Context context, List<DataItem> resultsItems){
        this.context = context;
        this.resultsItems = resultsItems;
    }

    @NonNull
    @Override
    public CustomAdapterOngkirPOS.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_custom_ongkir_pos, parent, false);
        return new CustomAdapterOngkirPOS.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomAdapterOngkirPOS.ViewHolder holder, int position) {
        // Show the data to a card
        holder.txtservice.setText(resultsItems.get(position).getLayanan());
        // The tariff is printed as returned, with no number formatting, so any grouping depends on
        // the value itself: 15000 shows as "Rp. 15000".
        holder.txtvalue.setText("Rp. "+resultsItems.get(position).getTarif());
        // The estimate gets a " Hari" suffix, so "1-2" becomes "1-2 Hari".
        holder.txtetd.setText(resultsItems.get(position).getEtd()+ " Hari");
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
