package com.velreno.cekresi.model.rpx;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app's own tracking answer for RPX: an error flag, the shipment and its history.
 */
public class ResponseRPX{

	@SerializedName("error")
	private boolean error;

	@SerializedName("data")
	private Data data;

	@SerializedName("riwayat")
	private List<RiwayatItem> riwayat;

	public boolean isError(){
		return error;
	}

	public Data getData(){
		return data;
	}

	public List<RiwayatItem> getRiwayat(){
		return riwayat;
	}
}
