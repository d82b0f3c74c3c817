package com.velreno.cekresi.model.jne2;

import com.google.gson.annotations.SerializedName;

/**
 * One event of a JNE history: its date and description.
 */
public class HistoryItem{

	@SerializedName("date")
	private String date;

	@SerializedName("desc")
	private String desc;

	public String getDate(){
		return date;
	}

	public String getDesc(){
		return desc;
	}
}
