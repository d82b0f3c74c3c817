/*
 * A single data and value string pair, each filled by Gson from the key of the same name.
 */
package com.velreno.cekresi.model.sicepat;

import com.google.gson.annotations.SerializedName;

public class SuggestionsItem{

	@SerializedName("data")
	private String data;

	@SerializedName("value")
	private String value;

	public void setData(String data){
		this.data = data;
	}

	public String getData(){
		return data;
	}

	public void setValue(String value){
		this.value = value;
	}

	public String getValue(){
		return value;
	}
}
