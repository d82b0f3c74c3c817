/*
 * One price entry of a courier service. Gson fills each field from the JSON key named in its
 * annotation.
 */
package com.velreno.cekresi.model.ongkir;

import com.google.gson.annotations.SerializedName;

public class CostItem{

	/**
	 * The price in rupiah.
	 */
	@SerializedName("value")
	private int value;

	/**
	 * Days, e.g. "1-2".
	 */
	@SerializedName("etd")
	private String etd;

	@SerializedName("note")
	private String note;

	public int getValue(){
		return value;
	}

	public String getEtd(){
		return etd;
	}

	public String getNote(){
		return note;
	}
}
