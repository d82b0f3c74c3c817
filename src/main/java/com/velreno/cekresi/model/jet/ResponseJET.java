package com.velreno.cekresi.model.jet;

import com.google.gson.annotations.SerializedName;
import com.velreno.cekresi.model.rpx.RiwayatItem;

import java.util.List;

/**
 * The app's own tracking answer for JET EXPRESS: an error flag, the shipment and its history.
 */
public class ResponseJET{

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
