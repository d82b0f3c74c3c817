package com.velreno.cekresi.model.REX;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The services and prices for a route and weight (REX, and Lion Parcel in the same shape).
 */
public class ResponseOngkirREX{

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
