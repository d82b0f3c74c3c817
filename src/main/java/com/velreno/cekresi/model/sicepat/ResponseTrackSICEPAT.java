package com.velreno.cekresi.model.sicepat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app's own tracking answer for SICEPAT: "success" when found, the waybill, the
 * sender and receiver in "data2" (the same keys as pos.Data) and the history.
 */
public class ResponseTrackSICEPAT{

	@SerializedName("status")
	private String status;

	@SerializedName("data")
	private Data data;

	@SerializedName("data2")
	private com.velreno.cekresi.model.pos.Data data2;

	@SerializedName("riwayat")
	private List<RiwayatItem> riwayat;

	public String getStatus(){
		return status;
	}

	public Data getData(){
		return data;
	}

	public com.velreno.cekresi.model.pos.Data getData2(){
		return data2;
	}

	public List<RiwayatItem> getRiwayat(){
		return riwayat;
	}
}
