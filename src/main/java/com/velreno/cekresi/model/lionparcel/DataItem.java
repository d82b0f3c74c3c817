/*
 * Gson maps one JSON object onto a route id, a route code and a city flag.
 */
package com.velreno.cekresi.model.lionparcel;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	/**
	 * Primitive fields cannot hold null, so a missing or null key reads as false here and as 0 for
	 * routeId.
	 */
	@SerializedName("is_city")
	private boolean isCity;

	@SerializedName("route_code")
	private String routeCode;

	@SerializedName("route_id")
	private int routeId;

	public void setRouteId(int routeId){
		this.routeId = routeId;
	}

	public int getRouteId(){
		return routeId;
	}

	public void setIsCity(boolean isCity){
		this.isCity = isCity;
	}

	public boolean isIsCity(){
		return isCity;
	}

	public void setRouteCode(String routeCode){
		this.routeCode = routeCode;
	}

	public String getRouteCode(){
		return routeCode;
	}
}
