package com.velreno.cekresi.model.tiki;

import com.google.gson.annotations.SerializedName;

/**
 * An area found by TIKI's area search: its name and code.
 */
public class ResponseDaerahTIKI{

	@SerializedName("name")
	private String name;

	@SerializedName("code")
	private String code;

	public String getName(){
		return name;
	}

	public String getCode(){
		return code;
	}
}
