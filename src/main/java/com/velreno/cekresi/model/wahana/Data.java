/*
 * Carries one shipment record that Gson builds from the keys "kota_tujuan", "no", "pengirim",
 * "status", "tanggal" and "tujuan". Every value is kept as a string, "tanggal" included, so
 * formatting or parsing is left to the reader, and a missing key leaves its field null.
 */
package com.velreno.cekresi.model.wahana;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("kota_tujuan")
	private String kotaTujuan;

	/**
	 * Gson binds this two-letter JSON key directly, and its accessors are getNo and setNo.
	 */
	@SerializedName("no")
	private String no;

	@SerializedName("pengirim")
	private String pengirim;

	@SerializedName("status")
	private String status;

	@SerializedName("tanggal")
	private String tanggal;

	@SerializedName("tujuan")
	private String tujuan;

	public void setKotaTujuan(String kotaTujuan){
		this.kotaTujuan = kotaTujuan;
	}

	public String getKotaTujuan(){
		return kotaTujuan;
	}

	public void setNo(String no){
		this.no = no;
	}

	public String getNo(){
		return no;
	}

	public void setPengirim(String pengirim){
		this.pengirim = pengirim;
	}

	public String getPengirim(){
		return pengirim;
	}

	public void setTanggal(String tanggal){
		this.tanggal = tanggal;
	}

	public String getTanggal(){
		return tanggal;
	}

	public void setTujuan(String tujuan){
		this.tujuan = tujuan;
	}

	public String getTujuan(){
		return tujuan;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}
}
