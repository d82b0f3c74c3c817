package com.velreno.cekresi.model.resi;

import com.google.gson.annotations.SerializedName;

/**
 * The app's own waybill answer: an error flag, and the RajaOngkir-shaped answer in "data".
 */
public class ResiResponse2{

	@SerializedName("error")
	private boolean error;

	@SerializedName("data")
	private ResiResponse data;

	public boolean isError(){
		return error;
	}

	public ResiResponse getData(){
		return data;
	}
}
