/*
 * Turns a list of PricingOptionsItem objects into RecyclerView rows. The constructor keeps the
 * caller's list and getItemCount reports its size. onCreateViewHolder inflates the
 * item_custom_ongkir_pos layout and wraps it in a ViewHolder. onBindViewHolder reads the item at
 * the given position and fills the holder's three TextViews with its product code, a formatted
 * price and its due days.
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
import com.velreno.cekresi.model.jet.ongkir.PricingOptionsItem;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class CustomAdapterOngkirJET extends RecyclerView.Adapter<CustomAdapterOngkirJET.ViewHolder>{
    private List<PricingOptionsItem> resultsItems;
    private Context context;

    /**
     * Keeps the list reference as given rather than a copy, so later edits to it appear only after
     * the caller notifies the adapter.
     */
    public CustomAdapterOngkirJET(Context context, List<PricingOptionsItem> resultsItems){
        this.context = context;
        this.resultsItems = resultsItems;
    }

    @NonNull
    @Override
    public CustomAdapterOngkirJET.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_custom_ongkir_pos, parent, false);
        return new CustomAdapterOngkirJET.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomAdapterOngkirJET.ViewHolder holder, int position) {
        int calculationResult = resultsItems.get(position).getCalculationResult();
        // The int result goes through String and double only so NumberFormat can take it. The
        // German locale groups thousands with dots, so 18000 shows as "Rp. 18.000".
        String price = "Rp. "+ NumberFormat.getInstance(Locale.GERMANY).format(Double.parseDouble(String.valueOf(calculationResult)));
        // Show the data to a card
        holder.txtservice.setText(resultsItems.get(position).getProductCode());
        holder.txtvalue.setText(price);
        holder.txtetd.setText(resultsItems.get(position).getDueDay()+ " Hari");
    }


    @Override
    public int getItemCount() {
        return resultsItems.size();
    }

    /**
     * Looks up the three TextViews once per inflated row, so each rebind only sets text.
     */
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
