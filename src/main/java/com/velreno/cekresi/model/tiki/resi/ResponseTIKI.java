/*
 * Gson builds this top-level tracking reply from one Details object, a list of HistoryItem entries
 * and an error flag.
 */
package com.velreno.cekresi.model.tiki.resi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseTIKI{

	@SerializedName("details")
	private Details details;

	@SerializedName("history")
	private List<HistoryItem> history;

	/**
	 * A primitive boolean, so a reply that has no "error" key reads as false rather than null.
	 */
	@SerializedName("error")
	private boolean error;

	public void setDetails(Details details){
		this.details = details;
	}

	public Details getDetails(){
		return details;
	}

	public void setHistory(List<HistoryItem> history){
		this.history = history;
	}

	public List<HistoryItem> getHistory(){
		return history;
	}

	public void setError(boolean error){
		this.error = error;
	}

	public boolean isError(){
		return error;
	}
}
