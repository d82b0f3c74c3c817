/*
 * Holds one origin entry as Gson reads it, pairing the JSON keys "origin_code" and "origin_name"
 * with plain accessors; a key missing from the JSON leaves its field null.
 */
package com.velreno.cekresi.model.sicepat.origin;

import com.google.gson.annotations.SerializedName;

public class ResultsItem{

	@SerializedName("origin_code")
	private String originCode;

	@SerializedName("origin_name")
	private String originName;

	public void setOriginCode(String originCode){
		this.originCode = originCode;
	}

	public String getOriginCode(){
		return originCode;
	}

	public void setOriginName(String originName){
		this.originName = originName;
	}

	public String getOriginName(){
		return originName;
	}
}
