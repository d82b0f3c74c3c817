package com.velreno.cekresi.model.ark;

import com.google.gson.annotations.SerializedName;
import com.velreno.cekresi.model.REX.RiwayatItem;

import java.util.List;

/**
 * The app's own tracking answer for ARK and LEX: an error flag, a detail text and the history.
 */
public class ResponseARK{

	@SerializedName("error")
	private boolean error;

	@SerializedName("detail")
	private String detail;

	@SerializedName("riwayat")
	private List<RiwayatItem> riwayat;

	public boolean isError(){
		return error;
	}

	public String getDetail(){
		return detail;
	}

	public List<RiwayatItem> getRiwayat(){
		return riwayat;
	}
}
