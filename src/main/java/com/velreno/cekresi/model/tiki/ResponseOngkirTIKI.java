package com.velreno.cekresi.model.tiki;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The TIKI services and prices for a route and weight.
 */
public class ResponseOngkirTIKI{

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
