package com.velreno.cekresi.model.esl;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ESL services and prices for a route and weight.
 */
public class ResponseOngkirESL{

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
