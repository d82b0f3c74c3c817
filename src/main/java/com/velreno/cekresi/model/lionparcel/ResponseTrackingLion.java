package com.velreno.cekresi.model.lionparcel;

import com.google.gson.annotations.SerializedName;
import com.velreno.cekresi.model.REX.RiwayatItem;

import java.util.List;

/**
 * The app's own tracking answer for LION PARCEL: true when found, and the history.
 */
public class ResponseTrackingLion{

	@SerializedName("status")
	private boolean status;

	@SerializedName("riwayat")
	private List<RiwayatItem> riwayat;

	public boolean isStatus(){
		return status;
	}

	public List<RiwayatItem> getRiwayat(){
		return riwayat;
	}
}
