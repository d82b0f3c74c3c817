package com.velreno.cekresi.model.first;

import com.google.gson.annotations.SerializedName;

/**
 * The app's own tracking answer for FIRST LOGISTICS: an error flag and the shipment.
 */
public class ResponseFirst{

	@SerializedName("error")
	private boolean error;

	@SerializedName("data")
	private Data data;

	public boolean isError(){
		return error;
	}

	public Data getData(){
		return data;
	}
}
