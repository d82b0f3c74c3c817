package com.velreno.cekresi.model.chinapost;

import com.google.gson.annotations.SerializedName;
import com.velreno.cekresi.model.REX.RiwayatItem;

import java.util.List;

/**
 * The app's own tracking answer for CHINA POST: an error flag and the history.
 */
public class ResponseChinaPost{

	@SerializedName("error")
	private boolean error;

	@SerializedName("riwayat")
	private List<RiwayatItem> riwayat;

	public boolean isError(){
		return error;
	}

	public List<RiwayatItem> getRiwayat(){
		return riwayat;
	}
}
