/*
 * Holds one rate result: origin, destination, note, weight, its unit, the rate per unit and the
 * total rate. It is filled either by Gson from the matching JSON keys or by the full constructor.
 * The three numeric fields are ints, so a key missing from the JSON leaves them at 0.
 */
package com.velreno.cekresi.model.trawlbens;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("note")
	private String note;

	@SerializedName("origin")
	private String origin;

	@SerializedName("destination")
	private String destination;

	@SerializedName("weight")
	private int weight;

	@SerializedName("ratePerUnit")
	private int ratePerUnit;

	@SerializedName("weightUnit")
	private String weightUnit;

	@SerializedName("rateTotal")
	private int rateTotal;

	/**
	 * Assigns each argument to the field of the same name; nothing here checks that rateTotal
	 * equals weight times ratePerUnit, so callers must pass a consistent total.
	 */
	public Data(String note, String origin, String destination, int weight, int ratePerUnit, String weightUnit, int rateTotal) {
		this.note = note;
		this.origin = origin;
		this.destination = destination;
		this.weight = weight;
		this.ratePerUnit = ratePerUnit;
		this.weightUnit = weightUnit;
		this.rateTotal = rateTotal;
	}

	/**
	 * Leaves the strings null and the ints 0 until setters or Gson fill them.
	 */
	public Data() {
	}

	public void setNote(String note){
		this.note = note;
	}

	public String getNote(){
		return note;
	}

	public void setOrigin(String origin){
		this.origin = origin;
	}

	public String getOrigin(){
		return origin;
	}

	public void setDestination(String destination){
		this.destination = destination;
	}

	public String getDestination(){
		return destination;
	}

	public void setWeight(int weight){
		this.weight = weight;
	}

	public int getWeight(){
		return weight;
	}

	public void setRatePerUnit(int ratePerUnit){
		this.ratePerUnit = ratePerUnit;
	}

	public int getRatePerUnit(){
		return ratePerUnit;
	}

	public void setWeightUnit(String weightUnit){
		this.weightUnit = weightUnit;
	}

	public String getWeightUnit(){
		return weightUnit;
	}

	public void setRateTotal(int rateTotal){
		this.rateTotal = rateTotal;
	}

	public int getRateTotal(){
		return rateTotal;
	}

	/**
	 * Wraps every value in quotes, numbers included, so a weight of 1000 prints as weight =
	 * '1000'; the output is readable text, not JSON.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" +
			"note = '" + note + '\'' + 
			",origin = '" + origin + '\'' + 
			",destination = '" + destination + '\'' + 
			",weight = '" + weight + '\'' + 
			",ratePerUnit = '" + ratePerUnit + '\'' + 
			",weightUnit = '" + weightUnit + '\'' + 
			",rateTotal = '" + rateTotal + '\'' + 
			"}";
		}
}
