package com.velreno.cekresi.model.rpx;

import com.google.gson.annotations.SerializedName;

/**
 * One event of a tracking reply's "riwayat": date, place and description.
 */
public class RiwayatItem{

	@SerializedName("tanggal")
	private String tanggal;

	@SerializedName("lokasi")
	private String lokasi;

	@SerializedName("keterangan")
	private String keterangan;

	public String getTanggal(){
		return tanggal;
	}

	public String getLokasi(){
		return lokasi;
	}

	public String getKeterangan(){
		return keterangan;
	}
}
