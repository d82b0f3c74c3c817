package com.velreno.cekresi.model.REX;

import com.google.gson.annotations.SerializedName;

/**
 * One event of a tracking reply's "riwayat": its date and description.
 */
public class RiwayatItem{

	@SerializedName("tanggal")
	private String tanggal;

	@SerializedName("keterangan")
	private String keterangan;

	public String getTanggal(){
		return tanggal;
	}

	public String getKeterangan(){
		return keterangan;
	}
}
