/*
 * Keeps the receipt text, courier text and delete icon of a notification row. Each is found by id
 * once at creation, so binding code can reach them without searching the view tree again.
 */
package com.velreno.cekresi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;

public class HolderNotif extends RecyclerView.ViewHolder {
    protected TextView resi;
    protected ImageView delete;
    protected TextView kurir;

    public HolderNotif(View itemView) {
        super(itemView);
        this.resi = (TextView) itemView.findViewById(R.id.resi_text);
        this.kurir= (TextView) itemView.findViewById(R.id.kurir);
        this.delete = (ImageView) itemView.findViewById(R.id.delete_btn);

    }
}
