/*
 * Holds the delivery status of a tracking response as four strings that Gson fills from the keys
 * pod_receiver, pod_time, pod_date and status; a key absent from the JSON leaves its field null.
 */
package com.velreno.cekresi.model.resi;

import com.google.gson.annotations.SerializedName;

public class DeliveryStatus{

	/**
	 * Gson matches on the annotation string, not the field name, so renaming a field keeps its
	 * JSON key.
	 */
	@SerializedName("pod_receiver")
	private String podReceiver;

	@SerializedName("pod_time")
	private String podTime;

	@SerializedName("pod_date")
	private String podDate;

	@SerializedName("status")
	private String status;

	public void setPodReceiver(String podReceiver){
		this.podReceiver = podReceiver;
	}

	public String getPodReceiver(){
		return podReceiver;
	}

	public void setPodTime(String podTime){
		this.podTime = podTime;
	}

	public String getPodTime(){
		return podTime;
	}

	public void setPodDate(String podDate){
		this.podDate = podDate;
	}

	public String getPodDate(){
		return podDate;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}
}
