/*
 * Models one record that Gson parses from the keys "tarif", "layanan" and "etd", all kept as
 * strings, so no number or date parsing happens here and a missing key leaves its field null.
 */
package com.velreno.cekresi.model.tiki;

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
