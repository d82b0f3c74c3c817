/*
 * Holds one JSON object read by Gson: each @SerializedName ties a snake_case key to a camelCase
 * field, and the paired getters and setters only read or replace that field. No method checks or
 * converts a value, so a key absent from the JSON leaves its field null, or 0 for type.
 */
package com.velreno.cekresi.model.ninja;

import com.google.gson.annotations.SerializedName;

public class LastInboundScan{

	@SerializedName("result")
	private String result;

	@SerializedName("hub_city")
	private String hubCity;

	@SerializedName("hub_short_name")
	private String hubShortName;

	@SerializedName("scan")
	private String scan;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("hub_name")
	private String hubName;

	/**
	 * type is the only numeric field here; a JSON null leaves it 0, and a fractional number such
	 * as 1.5 makes Gson fail the parse instead of rounding.
	 */
	@SerializedName("type")
	private int type;

	@SerializedName("hub_country")
	private String hubCountry;

	public void setResult(String result){
		this.result = result;
	}

	public String getResult(){
		return result;
	}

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

	public void setType(int type){
		this.type = type;
	}

	public int getType(){
		return type;
	}

	public void setHubCountry(String hubCountry){
		this.hubCountry = hubCountry;
	}

	public String getHubCountry(){
		return hubCountry;
	}
}
