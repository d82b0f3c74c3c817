package com.velreno.cekresi.model.lwe;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app's own tracking answer for LWE: true when found, the shipment and its history.
 */
public class ResponseLWE{

	@SerializedName("status")
	private boolean status;

	@SerializedName("data")
	private Data data;

	@SerializedName("riwayat")
	private List<RiwayatItem> riwayat;

	public boolean isStatus(){
		return status;
	}

	public Data getData(){
		return data;
	}

	public List<RiwayatItem> getRiwayat(){
		return riwayat;
	}
}
