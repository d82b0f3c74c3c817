/*
 * Gson fills this one cost entry from JSON: etd and service stay raw text, and value is an int
 * that reads 0 when its key is missing or null.
 */
package com.velreno.cekresi.model.ongkirnew;

import com.google.gson.annotations.SerializedName;

public class CostsItem{

	@SerializedName("etd")
	private String etd;

	@SerializedName("service")
	private String service;

	@SerializedName("value")
	private int value;

	public void setEtd(String etd){
		this.etd = etd;
	}

	public String getEtd(){
		return etd;
	}

	public void setService(String service){
		this.service = service;
	}

	public String getService(){
		return service;
	}

	public void setValue(int value){
		this.value = value;
	}

	public int getValue(){
		return value;
	}
}
