/*
 * Gson fills this from the "rajaongkir" object of a cost answer; getResults returns its "results"
 * list.
 */
package com.velreno.cekresi.model.ongkir;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Rajaongkir{

	/**
	 * One entry per courier asked.
	 */
	@SerializedName("results")
	private List<ResultsItem> results;

	/**
	 * Null when the answer has no "results" key.
	 */
	public List<ResultsItem> getResults(){
		return results;
	}
}
