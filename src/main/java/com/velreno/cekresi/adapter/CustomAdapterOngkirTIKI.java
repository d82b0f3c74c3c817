/*
 * Presents a list of DataItem objects as RecyclerView rows inflated from the item_custom_ongkir
 * layout. The ViewHolder looks up the three TextViews once per row. onBindViewHolder fills them
 * with the service, tariff and estimate of the item at the bound position. getItemCount returns
 * the size of the list given to the constructor.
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
import com.velreno.cekresi.model.tiki.DataItem;

import java.util.List;

public class CustomAdapterOngkirTIKI extends RecyclerView.Adapter<CustomAdapterOngkirTIKI.ViewHolder>{
    private List<DataItem> resultsItems;
    private Context context;

    public CustomAdapterOngkirTIKI(Context context, List<DataItem> resultsItems){
        this.context = context;
        this.resultsItems = resultsItems;
    }

    @NonNull
    @Override
    public CustomAdapterOngkirTIKI.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_custom_ongkir, parent, false);
        return new CustomAdapterOngkirTIKI.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomAdapterOngkirTIKI.ViewHolder holder, int position) {
        // String.valueOf only turns the tariff into text; no locale grouping or "Rp. " prefix is
        // added, so 8000 shows as "8000".
        String price = String.valueOf(resultsItems.get(position).getTarif());
        // Show the data to a card
        holder.txtservice.setText(resultsItems.get(position).getLayanan());
        holder.txtvalue.setText(price);
        // The estimate is passed through unchanged, with no unit appended.
        holder.txtetd.setText(resultsItems.get(position).getEtd());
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
