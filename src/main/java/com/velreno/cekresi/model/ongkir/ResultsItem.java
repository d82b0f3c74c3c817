/*
 * One courier's entry of a cost answer; Gson fills its "costs" list.
 */
package com.velreno.cekresi.model.ongkir;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultsItem{

	@SerializedName("costs")
	private List<CostsItem> costs;

	public List<CostsItem> getCosts(){
		return costs;
	}
}
