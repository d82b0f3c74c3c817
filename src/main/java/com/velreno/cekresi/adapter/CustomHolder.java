/*
 * Holds up to five TextViews of a cost row, each looked up by id when the holder is created so
 * binding code can set them directly.
 */
package com.velreno.cekresi.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;

public class CustomHolder extends RecyclerView.ViewHolder {
    /**
     * The constructor does not assign these four fields, so they start as null.
     */
    protected TextView waktu;
    protected TextView ket;
    protected TextView lokasi;
    protected TextView tanggal;

    protected TextView txtservice, txtdescription, txtvalue,txtetd, txtnote;

    public CustomHolder(View itemView) {
        super(itemView);
        this.txtservice = (TextView) itemView.findViewById(R.id.id_service);
        this.txtdescription = (TextView) itemView.findViewById(R.id.id_description);
        this.txtvalue= (TextView) itemView.findViewById(R.id.id_value);
        this.txtetd = (TextView) itemView.findViewById(R.id.id_etd);
        // findViewById returns null for an id absent from the inflated layout, so rows without
        // description or note views leave those fields null.
        this.txtnote = (TextView) itemView.findViewById(R.id.id_note);
    }
}
