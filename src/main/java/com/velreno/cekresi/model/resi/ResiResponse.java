package com.velreno.cekresi.model.resi;

import com.google.gson.annotations.SerializedName;

/**
 * A waybill answer in RajaOngkir's shape: {"rajaongkir": {"status": ..., "result": ...}}.
 */
public class ResiResponse{

	@SerializedName("rajaongkir")
	private Rajaongkir rajaongkir;

	public Rajaongkir getRajaongkir(){
		return rajaongkir;
	}
}
