package com.velreno.cekresi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The account server's list of a user's numbers.
 */
public class ResponseAkunResi extends ResponseTambahResi{

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
