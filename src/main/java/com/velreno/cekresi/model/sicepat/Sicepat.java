package com.velreno.cekresi.model.sicepat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SiCepat's tariff answer: the services for a route and weight.
 */
public class Sicepat{

	@SerializedName("results")
	private List<ResultsItem> results;

	public List<ResultsItem> getResults(){
		return results;
	}
}
