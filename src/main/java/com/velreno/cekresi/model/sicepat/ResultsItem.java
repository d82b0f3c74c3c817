/*
 * Gson maps one element of SiCepat's tariff "results" into these three fields; nothing sets them
 * after parsing.
 */
package com.velreno.cekresi.model.sicepat;

import com.google.gson.annotations.SerializedName;

/**
 * One SiCepat service: its tariff and etd.
 */
public class ResultsItem{

	@SerializedName("service")
	private String service;

	/**
	 * A missing key leaves this at 0, since it is a primitive.
	 */
	@SerializedName("tariff")
	private int tariff;

	@SerializedName("etd")
	private String etd;

	public String getService(){
		return service;
	}

	public int getTariff(){
		return tariff;
	}

	public String getEtd(){
		return etd;
	}
}
