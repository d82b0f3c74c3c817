/*
 * One courier service: Gson fills its code, description and cost list from the matching keys.
 * getCost returns null when "cost" is absent.
 */
package com.velreno.cekresi.model.ongkir;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One service of a courier, with its cost entries.
 */
public class CostsItem{

	@SerializedName("service")
	private String service;

	@SerializedName("description")
	private String description;

	@SerializedName("cost")
	private List<CostItem> cost;

	public String getService(){
		return service;
	}

	public String getDescription(){
		return description;
	}

	public List<CostItem> getCost(){
		return cost;
	}
}
