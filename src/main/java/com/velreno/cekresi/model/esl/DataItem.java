/*
 * Gson target for one entry with the upper-case keys LEAD_TIME, KODE_LAYANAN, LAYANAN,
 * BERAT_MINIMUM and HARGA, each kept as a string.
 */
package com.velreno.cekresi.model.esl;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("LEAD_TIME")
	private String leadTime;

	@SerializedName("KODE_LAYANAN")
	private String kodeLayanan;

	@SerializedName("LAYANAN")
	private String layanan;

	@SerializedName("BERAT_MINIMUM")
	private String beratMinimum;

	/**
	 * HARGA and BERAT_MINIMUM arrive as strings too, so any comparison or sum needs parsing first.
	 */
	@SerializedName("HARGA")
	private String harga;

	/**
	 * Accessor names are the JSON keys with underscores removed, so BERAT_MINIMUM becomes
	 * getBERATMINIMUM, not the camel-case field name.
	 */
	public void setBERATMINIMUM(String beratMinimum){
		this.beratMinimum = beratMinimum;
	}

	public String getBERATMINIMUM(){
		return beratMinimum;
	}

	public void setLEADTIME(String leadTime){
		this.leadTime = leadTime;
	}

	public String getLEADTIME(){
		return leadTime;
	}

	public void setHARGA(String harga){
		this.harga = harga;
	}

	public String getHARGA(){
		return harga;
	}

	public void setLAYANAN(String layanan){
		this.layanan = layanan;
	}

	public String getLAYANAN(){
		return layanan;
	}

	public void setKODELAYANAN(String kodeLayanan){
		this.kodeLayanan = kodeLayanan;
	}

	public String getKODELAYANAN(){
		return kodeLayanan;
	}

}
