package com.velreno.cekresi.model.jnt;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The J&T services and prices for a route and weight.
 */
public class ResponseOngkirJNT{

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
