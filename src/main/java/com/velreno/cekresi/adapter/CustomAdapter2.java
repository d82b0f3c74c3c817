/*
 * Binds CostsItem results into item_domestic2 rows held by CustomHolder, taking price, duration
 * and note from the first entry of each item's cost list.
 */
package com.velreno.cekresi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.model.ongkir.CostsItem;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class CustomAdapter2 extends RecyclerView.Adapter<CustomHolder> {

    private Activity activity;
    private List<CostsItem> resultsItems;
    public CustomAdapter2(Activity activity, List<CostsItem> resultsItems){
        this.activity = activity;
        this.resultsItems = resultsItems;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_domestic2, parent, false);
        return new CustomHolder(v);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        // Only cost index 0 is read; its value becomes text, is parsed back to a double and
        // formatted with German grouping, e.g. 15000 becomes "Rp. 15.000" and 12500.5 becomes "Rp.
        // 12.500,5".
        String val = String.valueOf(resultsItems.get(position).getCost().get(0).getValue());
        NumberFormat rupiahFormat = NumberFormat.getInstance(Locale.GERMANY);
        String formatrupiah = rupiahFormat.format(Double.parseDouble(val));
        formatrupiah = "Rp. " + formatrupiah;
        holder.txtdescription.setText(resultsItems.get(position).getDescription());
        holder.txtservice.setText(resultsItems.get(position).getService());
        holder.txtvalue.setText(formatrupiah);
        // The duration gets a " Hari" suffix, e.g. "1-2" becomes "1-2 Hari", and the note is shown
        // as given.
        holder.txtetd.setText(resultsItems.get(position).getCost().get(0).getEtd()+ " Hari");
        holder.txtnote.setText(resultsItems.get(position).getCost().get(0).getNote());
    }

    @Override
    public int getItemCount() {
        return resultsItems.size();
    }
}
