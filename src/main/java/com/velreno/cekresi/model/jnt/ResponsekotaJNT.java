package com.velreno.cekresi.model.jnt;

import com.google.gson.annotations.SerializedName;

/**
 * An area of the J&T cost search: its name (sent as its code) and city.
 */
public class ResponsekotaJNT{

	@SerializedName("name")
	private String name;

	@SerializedName("name2")
	private String name2;

	public String getName(){
		return name;
	}

	public String getName2(){
		return name2;
	}
}
