/*
 * Binds a list of PriceItem objects to RecyclerView rows built from the item_custom_ongkir layout.
 * onCreateViewHolder inflates a row, and its ViewHolder caches the three TextViews.
 * onBindViewHolder then takes the item at the position and writes its service name, a formatted
 * price and a delivery range built from two estimate fields. getItemCount returns the size of the
 * list passed to the constructor.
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
import com.velreno.cekresi.model.jne2.ongkir.PriceItem;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class CustomAdapterOngkirJNE extends RecyclerView.Adapter<CustomAdapterOngkirJNE.ViewHolder>{
    private List<PriceItem> resultsItems;
    private Context context;

    public CustomAdapterOngkirJNE(Context context, List<PriceItem> resultsItems){
        this.context = context;
        this.resultsItems = resultsItems;
    }

    @NonNull
    @Override
    public CustomAdapterOngkirJNE.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_custom_ongkir, parent, false);
        return new CustomAdapterOngkirJNE.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomAdapterOngkirJNE.ViewHolder holder, int position) {
        // The price is turned into text and parsed back as a double, so it must print as a plain
        // number or parseDouble throws NumberFormatException. Under German grouping, 25000 shows
        // as "Rp. 25.000".
        String price = String.valueOf(resultsItems.get(position).getPrice());
        String beliFormat = "Rp. "+ NumberFormat.getInstance(Locale.GERMANY).format(Double.parseDouble(price));
        // Show the data to a card
        holder.txtservice.setText(resultsItems.get(position).getServiceDisplay());
        holder.txtvalue.setText(beliFormat);
        // The estimate joins the two bounds with a dash, so 2 and 3 give "2-3 Hari".
        holder.txtetd.setText(resultsItems.get(position).getEtdFrom()+"-"+resultsItems.get(position).getEtdThru()+ " Hari");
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
