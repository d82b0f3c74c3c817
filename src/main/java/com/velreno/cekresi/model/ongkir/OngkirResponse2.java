package com.velreno.cekresi.model.ongkir;

import com.google.gson.annotations.SerializedName;

/**
 * The app's own cost answer: an error flag, and the RajaOngkir-shaped answer in "data".
 */
public class OngkirResponse2{

	@SerializedName("error")
	private boolean error;

	@SerializedName("data")
	private OngkirResponse data;

	public boolean isError(){
		return error;
	}

	public OngkirResponse getData(){
		return data;
	}
}
