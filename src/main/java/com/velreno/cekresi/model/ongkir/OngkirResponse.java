package com.velreno.cekresi.model.ongkir;

import com.google.gson.annotations.SerializedName;

/**
 * A cost answer in RajaOngkir's shape: {"rajaongkir": {"results": [...]}}.
 */
public class OngkirResponse{

	@SerializedName("rajaongkir")
	private Rajaongkir rajaongkir;

	public Rajaongkir getRajaongkir(){
		return rajaongkir;
	}
}
