/*
 * Renders a courier's CostsItem list as item_ongkir2 rows with the service name, a rupiah price
 * and the delivery time in days. AdapterOngkir creates one per courier row and hands it that
 * courier's costs.
 */
package com.velreno.cekresi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.model.ongkirnew.CostsItem;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class AdapterOngkir2 extends RecyclerView.Adapter<AdapterOngkir2.ViewHolder> {
    private Context context;
    private List<CostsItem> costsItems;

    public AdapterOngkir2(Context context, List<CostsItem> costsItems) {
        this.context = context;
        this.costsItems = costsItems;
    }

    @Override
    public AdapterOngkir2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ongkir2, parent, false);
        return new AdapterOngkir2.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterOngkir2.ViewHolder holder, final int position) {

        // The value goes through text and back to a double so NumberFormat can format it; with
        // Locale.GERMANY the grouping separator is a dot, so 15000 becomes "15.000" and then "Rp.
        // 15.000".
        String amount = String.valueOf(costsItems.get(position).getValue());
        String amountStr;
        amountStr = NumberFormat.getInstance(Locale.GERMANY).format(Double.parseDouble(amount));
        amountStr =  "Rp. " + amountStr;
        holder.txtService.setText(costsItems.get(position).getService());
        holder.txtValue.setText(amountStr);
        // The etd text is shown as given with " Hari" after it, so "2-3" shows as "2-3 Hari".
        holder.txtEtd.setText(costsItems.get(position).getEtd() + " Hari");

    }

    @Override
    public int getItemCount() {
        return costsItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtService;
        TextView txtDescription;
        TextView txtValue;
        TextView txtEtd;
        TextView txtNote;

        /**
         * Only the value, etd and service views are looked up here; these are the three that
         * onBindViewHolder writes to.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txtValue = (TextView) itemView.findViewById(R.id.id_value);
            txtEtd = (TextView) itemView.findViewById(R.id.id_etd);
            txtService = (TextView) itemView.findViewById(R.id.id_service);

        }
    }
}
