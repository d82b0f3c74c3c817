/*
 * Gson fills harga and service from the JSON keys of the same names; both stay strings, so numeric
 * use needs parsing first.
 */
package com.velreno.cekresi.model.REX;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("harga")
	private String harga;

	@SerializedName("service")
	private String service;

	public void setHarga(String harga){
		this.harga = harga;
	}

	public String getHarga(){
		return harga;
	}

	public void setService(String service){
		this.service = service;
	}

	public String getService(){
		return service;
	}

}
