package com.velreno.cekresi.model.sicepat.origin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SiCepat's origin search: the origins found.
 */
public class Sicepat{

	@SerializedName("results")
	private List<ResultsItem> results;

	public List<ResultsItem> getResults(){
		return results;
	}
}
