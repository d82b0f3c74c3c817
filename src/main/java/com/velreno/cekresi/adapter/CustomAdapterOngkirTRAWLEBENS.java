/*
 * Binds a list of Data objects to RecyclerView rows built from the item_custom_ongkir_trawlbens
 * layout. Each bind reads one item and fills three TextViews cached by the ViewHolder. The weight
 * unit goes in the service slot, the total rate in the value slot, and a note plus the per-unit
 * rate in the estimate slot. Both rates go through the same German-locale rupiah formatting, and
 * the list from the constructor supplies the row count.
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
import com.velreno.cekresi.model.trawlbens.Data;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class CustomAdapterOngkirTRAWLEBENS extends RecyclerView.Adapter<CustomAdapterOngkirTRAWLEBENS.ViewHolder>{
    private List<Data> resultsItems;
    private Context context;

    public CustomAdapterOngkirTRAWLEBENS(Context context, List<Data> resultsItems){
        this.context = context;
        this.resultsItems = resultsItems;
    }

    @NonNull
    @Override
    public CustomAdapterOngkirTRAWLEBENS.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_custom_ongkir_trawlbens, parent, false);
        return new CustomAdapterOngkirTRAWLEBENS.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomAdapterOngkirTRAWLEBENS.ViewHolder holder, int position) {
        String rateTotal = String.valueOf(resultsItems.get(position).getRateTotal());
        // The total rate is stringified and parsed as a double, so 150000 becomes "Rp. 150.000".
        String price = "Rp. "+ NumberFormat.getInstance(Locale.GERMANY).format(Double.parseDouble(rateTotal));
        // Show the data to a card
        holder.txtservice.setText(resultsItems.get(position).getWeightUnit());
        holder.txtvalue.setText(price);
        String note = resultsItems.get(position).getNote();
        // String concatenation prints a null note as the text "null" on the first line.
        String ship = "Rp. "+ NumberFormat.getInstance(Locale.GERMANY).format(Double.parseDouble(String.valueOf(resultsItems.get(position).getRatePerUnit())));
        // The note and per-unit rate share one TextView on two lines: a note "Min 1 kg" and a rate
        // of 5000 give "Min 1 kg", then "Rate per Unit: Rp. 5.000".
        holder.txtetd.setText(note+"\nRate per Unit: "+ship);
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
