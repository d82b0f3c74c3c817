package com.velreno.cekresi.model.dakota;

import com.google.gson.annotations.SerializedName;

/**
 * One event of a DAKOTA history: date, description and position.
 */
public class RiwayatItem{

	@SerializedName("tanggal")
	private String tanggal;

	@SerializedName("keterangan")
	private String keterangan;

	@SerializedName("posisi")
	private String posisi;

	public String getTanggal(){
		return tanggal;
	}

	public String getKeterangan(){
		return keterangan;
	}

	public String getPosisi(){
		return posisi;
	}
}
