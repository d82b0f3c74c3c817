/*
 * Gson target for the object under the consignee key of first.Data, holding address, destination
 * city and code, origin code, send date and consignee name as strings, plus last_status as a
 * nested LastStatus object.
 */
package com.velreno.cekresi.model.first;

import com.google.gson.annotations.SerializedName;

public class Consignee{

	@SerializedName("address")
	private String address;

	@SerializedName("destination_city")
	private String destinationCity;

	@SerializedName("destination_code")
	private String destinationCode;

	@SerializedName("origin_code")
	private String originCode;

	/**
	 * send_date is kept as the raw string from the JSON; nothing here parses it, so any date
	 * handling falls to callers.
	 */
	@SerializedName("send_date")
	private String sendDate;

	@SerializedName("consignee_name")
	private String consigneeName;

	/**
	 * Null when the JSON has no last_status key, so callers check it before reading the nested
	 * status.
	 */
	@SerializedName("last_status")
	private LastStatus lastStatus;

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setOriginCode(String originCode){
		this.originCode = originCode;
	}

	public String getOriginCode(){
		return originCode;
	}

	public void setSendDate(String sendDate){
		this.sendDate = sendDate;
	}

	public String getSendDate(){
		return sendDate;
	}

	public void setConsigneeName(String consigneeName){
		this.consigneeName = consigneeName;
	}

	public String getConsigneeName(){
		return consigneeName;
	}

	public void setLastStatus(LastStatus lastStatus){
		this.lastStatus = lastStatus;
	}

	public LastStatus getLastStatus(){
		return lastStatus;
	}

	public void setDestinationCity(String destinationCity){
		this.destinationCity = destinationCity;
	}

	public String getDestinationCity(){
		return destinationCity;
	}

	public void setDestinationCode(String destinationCode){
		this.destinationCode = destinationCode;
	}

	public String getDestinationCode(){
		return destinationCode;
	}

}
