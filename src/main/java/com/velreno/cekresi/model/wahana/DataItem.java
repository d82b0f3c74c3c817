/*
 * Represents one entry that Gson parses from "berat", "etd" and "harga", each kept as a string, so
 * the caller must parse the weight or price before doing any arithmetic with them.
 */
package com.velreno.cekresi.model.wahana;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("berat")
	private String berat;

	@SerializedName("etd")
	private String etd;

	@SerializedName("harga")
	private String harga;

	public void setHarga(String harga){
		this.harga = harga;
	}

	public String getHarga(){
		return harga;
	}

	public void setEtd(String etd){
		this.etd = etd;
	}

	public String getEtd(){
		return etd;
	}

	public void setBerat(String berat){
		this.berat = berat;
	}

	public String getBerat(){
		return berat;
	}
}
