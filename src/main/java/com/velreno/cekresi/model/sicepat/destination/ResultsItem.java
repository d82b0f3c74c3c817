package com.velreno.cekresi.model.sicepat.destination;

import com.google.gson.annotations.SerializedName;

/**
 * A destination found by SiCepat's search: its code, subdistrict and city.
 */
public class ResultsItem{

	@SerializedName("destination_code")
	private String destinationCode;

	@SerializedName("subdistrict")
	private String subdistrict;

	@SerializedName("city")
	private String city;

	public String getDestinationCode(){
		return destinationCode;
	}

	public String getSubdistrict(){
		return subdistrict;
	}

	public String getCity(){
		return city;
	}
}
