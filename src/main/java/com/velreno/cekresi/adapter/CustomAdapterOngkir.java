/*
 * Shows a list of FareListItem fares in item_custom_ongkir rows through the nested ViewHolder,
 * with the service name, a formatted price and a delivery-time range.
 */
package com.velreno.cekresi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.model.jne.FareListItem;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class CustomAdapterOngkir extends RecyclerView.Adapter<CustomAdapterOngkir.ViewHolder> {

    private Context context;

    private List<FareListItem> resultsItems;
    public CustomAdapterOngkir(Context context, List<FareListItem> resultsItems){
        this.context = context;
        this.resultsItems = resultsItems;
    }

    @Override
    public CustomAdapterOngkir.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with the parent view's context rather than the context given to
        // the constructor.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_custom_ongkir, parent, false);
        return new CustomAdapterOngkir.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomAdapterOngkir.ViewHolder holder, final int position) {
        // The price becomes text and is parsed back to a double, then formatted with German
        // grouping, e.g. 23000 becomes "Rp. 23.000".
        String val = String.valueOf(resultsItems.get(position).getPrice());
        NumberFormat rupiahFormat = NumberFormat.getInstance(Locale.GERMANY);
        String formatrupiah = rupiahFormat.format(Double.parseDouble(val));
        formatrupiah = "Rp. " + formatrupiah;
        holder.txtservice.setText(resultsItems.get(position).getServiceDisplay());
        holder.txtvalue.setText(formatrupiah);
        // The range joins the from and thru values, e.g. 2 and 3 give "2-3 Hari".
        holder.txtetd.setText(resultsItems.get(position).getEtdFrom() + "-" + resultsItems.get(position).getEtdThru()+" Hari");
    }

    @Override
    public int getItemCount() {
        return resultsItems.size();
    }


    /**
     * Looks up the three text views once per inflated row, so binding only has to set their text.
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
