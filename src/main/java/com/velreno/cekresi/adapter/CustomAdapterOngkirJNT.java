/*
 * Shows DataItem entries as RecyclerView rows using the item_custom_ongkir layout. The constructor
 * stores the list and getItemCount returns its size. Each bind reads one item's service name and
 * tariff string, formats the tariff as rupiah text and fills the ViewHolder's cached TextViews.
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
import com.velreno.cekresi.model.jnt.DataItem;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class CustomAdapterOngkirJNT extends RecyclerView.Adapter<CustomAdapterOngkirJNT.ViewHolder>{
    private List<DataItem> resultsItems;
    private Context context;

    public CustomAdapterOngkirJNT(Context context, List<DataItem> resultsItems){
        this.context = context;
        this.resultsItems = resultsItems;
    }

    @NonNull
    @Override
    public CustomAdapterOngkirJNT.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_custom_ongkir, parent, false);
        return new CustomAdapterOngkirJNT.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomAdapterOngkirJNT.ViewHolder holder, int position) {
        // getTarif already returns a String, which is parsed as a double. Text such as "9000"
        // becomes "Rp. 9.000", while non-numeric text makes parseDouble throw and the bind fails.
        String price = resultsItems.get(position).getTarif();
        String beliFormat = "Rp. "+ NumberFormat.getInstance(Locale.GERMANY).format(Double.parseDouble(price));
        // Show the data to a card
        holder.txtservice.setText(resultsItems.get(position).getLayanan());
        holder.txtvalue.setText(beliFormat);
        // No estimate is read from the item, so this column always shows a dash.
        holder.txtetd.setText("-");
    }


    @Override
    public int getItemCount() {
        return resultsItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtservice, txtvalue,txtetd;

        /**
         * Caches the three TextViews of a freshly inflated row so later binds only set text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.txtservice = (TextView) itemView.findViewById(R.id.id_service);
            this.txtvalue= (TextView) itemView.findViewById(R.id.id_value);
            this.txtetd = (TextView) itemView.findViewById(R.id.id_etd);

        }
    }
}
