/*
 * Caches the single TextView of a region row, looked up by id once when the holder is built, so
 * binding only needs to set its text.
 */
package com.velreno.cekresi.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;

public class DaerahHolder extends RecyclerView.ViewHolder {
    protected TextView txtdaerah;
    public DaerahHolder(View itemView) {
        super(itemView);
        this.txtdaerah = (TextView) itemView.findViewById(R.id.id_txtdaerah);
    }

}
