package com.velreno.cekresi.model.first.ongkir;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The FIRST LOGISTICS prices for a route and weight: one row holding all three services.
 */
public class ResponseOngkirFL{

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
