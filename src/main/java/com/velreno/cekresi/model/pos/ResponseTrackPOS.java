package com.velreno.cekresi.model.pos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app's own tracking answer for POS: "success" when found, the shipment and its history.
 */
public class ResponseTrackPOS{

	@SerializedName("status")
	private String status;

	@SerializedName("data")
	private Data data;

	@SerializedName("riwayat")
	private List<RiwayatItem> riwayat;

	public String getStatus(){
		return status;
	}

	public Data getData(){
		return data;
	}

	public List<RiwayatItem> getRiwayat(){
		return riwayat;
	}
}
