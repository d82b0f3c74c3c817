/*
 * Shows a list of DataItem objects as RecyclerView rows using the item_custom_ongkir layout. The
 * ViewHolder caches the three TextViews of each inflated row. onBindViewHolder writes the item's
 * weight, price and estimate into them at each position. The row count is the size of the list
 * kept from the constructor.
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
import com.velreno.cekresi.model.wahana.DataItem;

import java.util.List;

public class CustomAdapterOngkirWahana extends RecyclerView.Adapter<CustomAdapterOngkirWahana.ViewHolder>{
    private List<DataItem> resultsItems;
    private Context context;

    public CustomAdapterOngkirWahana(Context context, List<DataItem> resultsItems){
        this.context = context;
        this.resultsItems = resultsItems;
    }

    @NonNull
    @Override
    public CustomAdapterOngkirWahana.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_custom_ongkir, parent, false);
        return new CustomAdapterOngkirWahana.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomAdapterOngkirWahana.ViewHolder holder, int position) {
        // Show the data to a card
        holder.txtservice.setText(resultsItems.get(position).getBerat());
        // The price is set as the item supplies it, without prefix or grouping.
        holder.txtvalue.setText(resultsItems.get(position).getHarga());
        // The estimate gets a " Hari" suffix, so 3 shows as "3 Hari".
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
