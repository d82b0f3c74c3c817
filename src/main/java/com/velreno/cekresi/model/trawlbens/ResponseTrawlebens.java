package com.velreno.cekresi.model.trawlbens;

import com.google.gson.annotations.SerializedName;

/**
 * The Trawlbens rate for a route and weight.
 */
public class ResponseTrawlebens{

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
