/*
 * Gson reads one JSON object into three string fields; tarif is kept as text, so any arithmetic
 * needs the caller to parse it, and a missing key leaves null.
 */
package com.velreno.cekresi.model.pos;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("tarif")
	private String tarif;

	@SerializedName("layanan")
	private String layanan;

	@SerializedName("etd")
	private String etd;

	public void setTarif(String tarif){
		this.tarif = tarif;
	}

	public String getTarif(){
		return tarif;
	}

	public void setLayanan(String layanan){
		this.layanan = layanan;
	}

	public String getLayanan(){
		return layanan;
	}

	public void setEtd(String etd){
		this.etd = etd;
	}

	public String getEtd(){
		return etd;
	}
}
