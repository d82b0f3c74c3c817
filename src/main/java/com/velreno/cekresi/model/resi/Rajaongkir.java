package com.velreno.cekresi.model.resi;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a waybill answer in RajaOngkir's shape: its status (null when nothing was found)
 * and the result.
 */
public class Rajaongkir{

	@SerializedName("status")
	private Object status;

	@SerializedName("result")
	private Result result;

	public Object getStatus(){
		return status;
	}

	public Result getResult(){
		return result;
	}
}
