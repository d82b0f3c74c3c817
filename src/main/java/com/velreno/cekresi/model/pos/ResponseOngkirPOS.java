package com.velreno.cekresi.model.pos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The POS services and prices for a route and weight in grams.
 */
public class ResponseOngkirPOS{

	@SerializedName("error")
	private boolean error;

	@SerializedName("data")
	private List<DataItem> data;

	public boolean isError(){
		return error;
	}

	public List<DataItem> getData(){
		return data;
	}
}
