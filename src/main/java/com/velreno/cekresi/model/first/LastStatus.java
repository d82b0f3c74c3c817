package com.velreno.cekresi.model.first;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The last status of a FIRST LOGISTICS shipment, with its history newest first.
 */
public class LastStatus{

	@SerializedName("status")
	private String status;

	@SerializedName("track_history")
	private List<TrackHistoryItem> trackHistory;

	public String getStatus(){
		return status;
	}

	public List<TrackHistoryItem> getTrackHistory(){
		return trackHistory;
	}
}
