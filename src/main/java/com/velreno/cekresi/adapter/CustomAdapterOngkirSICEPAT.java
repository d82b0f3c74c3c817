/*
 * Binds a list of ResultsItem objects to RecyclerView rows built from the item_custom_ongkir
 * layout. The adapter keeps the constructor's list and reports its size. For each visible
 * position, onBindViewHolder takes that item and formats its tariff as rupiah text. It then writes
 * the service, price and estimate into the TextViews the ViewHolder found when the row was
 * inflated.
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
import com.velreno.cekresi.model.sicepat.ResultsItem;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class CustomAdapterOngkirSICEPAT extends RecyclerView.Adapter<CustomAdapterOngkirSICEPAT.ViewHolder>{
    private List<ResultsItem> resultsItems;
    private Context context;

    public CustomAdapterOngkirSICEPAT(Context context, List<ResultsItem> resultsItems){
        this.context = context;
        this.resultsItems = resultsItems;
    }

    @NonNull
    @Override
    public CustomAdapterOngkirSICEPAT.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_custom_ongkir, parent, false);
        return new CustomAdapterOngkirSICEPAT.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomAdapterOngkirSICEPAT.ViewHolder holder, int position) {
        // The tariff is converted to a String and parsed back so NumberFormat can take it as a
        // double. With German dot grouping, 12000 becomes "Rp. 12.000", and a value that does not
        // print as a number makes parseDouble throw.
        String price = String.valueOf(resultsItems.get(position).getTariff());
        String beliFormat = "Rp. "+ NumberFormat.getInstance(Locale.GERMANY).format(Double.parseDouble(price));
        // Show the data to a card
        holder.txtservice.setText(resultsItems.get(position).getService());
        holder.txtvalue.setText(beliFormat);
        // The estimate is shown as returned, without the " Hari" suffix some of the other adapters
        // add.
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
