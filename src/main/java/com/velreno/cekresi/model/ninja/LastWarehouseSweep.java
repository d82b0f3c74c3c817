/*
 * Carries the six string fields Gson reads from one JSON object, keyed by the @SerializedName
 * values, with a getter and setter per field that only read or replace it. It uses the same keys
 * as LastInboundScan minus result and type, but the two classes share no supertype.
 */
package com.velreno.cekresi.model.ninja;

import com.google.gson.annotations.SerializedName;

public class LastWarehouseSweep{

	@SerializedName("hub_city")
	private String hubCity;

	@SerializedName("hub_short_name")
	private String hubShortName;

	@SerializedName("scan")
	private String scan;

	/**
	 * createdAt stays the raw text from the JSON; nothing here parses it as a time, so ordering or
	 * formatting it is left to the caller.
	 */
	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("hub_name")
	private String hubName;

	@SerializedName("hub_country")
	private String hubCountry;

	public void setHubCity(String hubCity){
		this.hubCity = hubCity;
	}

	public String getHubCity(){
		return hubCity;
	}

	public void setHubShortName(String hubShortName){
		this.hubShortName = hubShortName;
	}

	public String getHubShortName(){
		return hubShortName;
	}

	public void setScan(String scan){
		this.scan = scan;
	}

	public String getScan(){
		return scan;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setHubName(String hubName){
		this.hubName = hubName;
	}

	public String getHubName(){
		return hubName;
	}

	public void setHubCountry(String hubCountry){
		this.hubCountry = hubCountry;
	}

	public String getHubCountry(){
		return hubCountry;
	}

}
