package com.velreno.cekresi.model.jne2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app's own tracking answer for JNE: an error flag, the waybill (cnote), its sender and
 * receiver (detail) and its history.
 */
public class ResponseJNE{

	@SerializedName("error")
	private boolean error;

	@SerializedName("cnote")
	private Cnote cnote;

	@SerializedName("detail")
	private List<DetailItem> detail;

	@SerializedName("history")
	private List<HistoryItem> history;

	public boolean isError(){
		return error;
	}

	public Cnote getCnote(){
		return cnote;
	}

	public List<DetailItem> getDetail(){
		return detail;
	}

	public List<HistoryItem> getHistory(){
		return history;
	}
}
