/*
 * Gson fills these three strings from each history entry by the keys waktu, keterangan and tempat;
 * a missing key leaves its field null.
 */
package com.velreno.cekresi.model.tiki.resi;

import com.google.gson.annotations.SerializedName;

/**
 * One event of a tracking reply's history.
 */
public class HistoryItem{

	@SerializedName("waktu")
	private String waktu;

	@SerializedName("keterangan")
	private String keterangan;

	@SerializedName("tempat")
	private String tempat;

	public String getWaktu(){
		return waktu;
	}

	public String getKeterangan(){
		return keterangan;
	}

	public String getTempat(){
		return tempat;
	}
}
