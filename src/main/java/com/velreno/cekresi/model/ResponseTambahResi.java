package com.velreno.cekresi.model;

import com.google.gson.annotations.SerializedName;

/**
 * The account server's answer: an error flag and a message to show.
 */
public class ResponseTambahResi{

	@SerializedName("error")
	private boolean error;

	@SerializedName("msg")
	private String msg;

	public boolean isError(){
		return error;
	}

	public String getMsg(){
		return msg;
	}
}
