/*
 * Gson reads SiCepat's destination search reply into this one list of results.
 */
package com.velreno.cekresi.model.sicepat.destination;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SiCepat's destination search: the destinations found.
 */
public class Sicepat{

	@SerializedName("results")
	private List<ResultsItem> results;

	/**
	 * Null when the reply has no "results" key.
	 */
	public List<ResultsItem> getResults(){
		return results;
	}
}
