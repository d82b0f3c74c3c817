package com.velreno.cekresi.model.first;

import com.google.gson.annotations.SerializedName;

/**
 * One event of a FIRST LOGISTICS history: date-time, status and city.
 */
public class TrackHistoryItem{

	@SerializedName("date_time")
	private String dateTime;

	@SerializedName("status")
	private String status;

	@SerializedName("city")
	private String city;

	public String getDateTime(){
		return dateTime;
	}

	public String getStatus(){
		return status;
	}

	public String getCity(){
		return city;
	}
}
