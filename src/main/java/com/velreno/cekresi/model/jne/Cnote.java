/*
 * Holds one JSON object whose snake_case keys, such as "cnote_no" and "pod_status", Gson maps onto
 * eight String fields. Dates are kept as the raw strings the JSON sends, with no parsing or format
 * check here.
 */
package com.velreno.cekresi.model.jne;

import com.google.gson.annotations.SerializedName;

public class Cnote {

	/**
	 * The getters and setters are a plain pass-through: setters accept null and any text, and a
	 * key absent from the JSON leaves its field null.
	 */
	@SerializedName("cnote_pod_date")
	private String cnotePodDate;

	@SerializedName("city_name")
	private String cityName;

	/**
	 * "cnote_receiver_name" and "cnote_pod_receiver" are separate keys, so each field is filled
	 * only from its own JSON entry.
	 */
	@SerializedName("cnote_receiver_name")
	private String cnoteReceiverName;

	@SerializedName("cnote_services_code")
	private String cnoteServicesCode;

	@SerializedName("cnote_pod_receiver")
	private String cnotePodReceiver;

	@SerializedName("cnote_date")
	private String cnoteDate;

	@SerializedName("cnote_no")
	private String cnoteNo;

	@SerializedName("pod_status")
	private String podStatus;

	public void setCityName(String cityName){
		this.cityName = cityName;
	}

	public String getCityName(){
		return cityName;
	}

	public void setCnoteReceiverName(String cnoteReceiverName){
		this.cnoteReceiverName = cnoteReceiverName;
	}

	public String getCnoteReceiverName(){
		return cnoteReceiverName;
	}

	public void setCnoteServicesCode(String cnoteServicesCode){
		this.cnoteServicesCode = cnoteServicesCode;
	}

	public String getCnoteServicesCode(){
		return cnoteServicesCode;
	}

	public void setCnotePodReceiver(String cnotePodReceiver){
		this.cnotePodReceiver = cnotePodReceiver;
	}

	public String getCnotePodReceiver(){
		return cnotePodReceiver;
	}

	public void setCnoteNo(String cnoteNo){
		this.cnoteNo = cnoteNo;
	}

	public String getCnoteNo(){
		return cnoteNo;
	}

	public void setPodStatus(String podStatus){
		this.podStatus = podStatus;
	}

	public String getPodStatus(){
		return podStatus;
	}

	public void setCnoteDate(String cnoteDate){
		this.cnoteDate = cnoteDate;
	}

	public String getCnoteDate(){
		return cnoteDate;
	}

	public void setCnotePodDate(String cnotePodDate){
		this.cnotePodDate = cnotePodDate;
	}

	public String getCnotePodDate(){
		return cnotePodDate;
	}
}
