package com.velreno.cekresi.model.trawlbens;

import com.google.gson.annotations.SerializedName;

/**
 * A city of the Trawlbens cost search.
 */
public class ResponseKotaTrawlebensItem{

	@SerializedName("cityName")
	private String cityName;

	public String getCityName(){
		return cityName;
	}
}
