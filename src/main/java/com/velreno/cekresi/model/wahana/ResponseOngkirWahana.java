package com.velreno.cekresi.model.wahana;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Wahana services and prices for a route and weight.
 */
public class ResponseOngkirWahana{

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
