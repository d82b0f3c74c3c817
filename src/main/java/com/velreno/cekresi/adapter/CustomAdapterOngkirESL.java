/*
 * Shows ESL DataItem fares in the item_custom_ongkir layout through the nested ViewHolder, with
 * the LAYANAN service, the HARGA price in German grouping and the LEADTIME in days.
 */
package com.velreno.cekresi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.model.esl.DataItem;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class CustomAdapterOngkirESL extends RecyclerView.Adapter<CustomAdapterOngkirESL.ViewHolder> {

    private Context context;

    private List<DataItem> resultsItems;
    public CustomAdapterOngkirESL(Context context, List<DataItem> resultsItems){
        this.context = context;
        this.resultsItems = resultsItems;
    }

    @Override
    public CustomAdapterOngkirESL.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with the parent view's context, not the context passed to the
        // constructor.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_custom_ongkir, parent, false);
        return new CustomAdapterOngkirESL.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomAdapterOngkirESL.ViewHolder holder, final int position) {
        // HARGA becomes text and is parsed back to a double before formatting, e.g. 45000 shows as
        // "Rp. 45.000" and 45000.5 as "Rp. 45.000,5".
        String val = String.valueOf(resultsItems.get(position).getHARGA());
        NumberFormat rupiahFormat = NumberFormat.getInstance(Locale.GERMANY);
        String formatrupiah = rupiahFormat.format(Double.parseDouble(val));
        formatrupiah = "Rp. " + formatrupiah;
        holder.txtservice.setText(resultsItems.get(position).getLAYANAN());
        holder.txtvalue.setText(formatrupiah);
        // The lead time is shown as given with a " Hari" suffix, e.g. "2" becomes "2 Hari".
        holder.txtetd.setText(resultsItems.get(position).getLEADTIME()+" Hari");
    }

    @Override
    public int getItemCount() {
        return resultsItems.size();
    }


    /**
     * Finds the service, value and time text views once when a row is created, and binding then
     * only sets their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtservice,txtvalue,txtetd;

        public ViewHolder(View itemView) {
            super(itemView);
            txtservice = (TextView)itemView.findViewById(R.id.id_service);
            txtvalue = (TextView)itemView.findViewById(R.id.id_value);
            txtetd = (TextView)itemView.findViewById(R.id.id_etd);
        }
    }

}
