package com.velreno.cekresi.model.lionparcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Lion Parcel routes found by the area search.
 */
public class ResponseKotaLION{

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
