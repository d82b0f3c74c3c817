/*
 * Top-level JSON reply that Gson fills, turning the fareList array into FareListItem objects
 * alongside status, message, destCode, orgCode and weight.
 */
package com.velreno.cekresi.model.jne;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseOngkirJNE {

	@SerializedName("destCode")
	private String destCode;

	/**
	 * This is null if the key is missing, and the getter hands back the stored list, not a copy.
	 */
	@SerializedName("fareList")
	private List<FareListItem> fareList;

	@SerializedName("message")
	private String message;

	@SerializedName("orgCode")
	private String orgCode;

	/**
	 * status is a primitive int, so an absent key reads as 0, while weight stays a String.
	 */
	@SerializedName("status")
	private int status;

	@SerializedName("weight")
	private String weight;

	public void setDestCode(String destCode){
		this.destCode = destCode;
	}

	public String getDestCode(){
		return destCode;
	}

	public void setOrgCode(String orgCode){
		this.orgCode = orgCode;
	}

	public String getOrgCode(){
		return orgCode;
	}

	public void setWeight(String weight){
		this.weight = weight;
	}

	public String getWeight(){
		return weight;
	}

	public void setFareList(List<FareListItem> fareList){
		this.fareList = fareList;
	}

	public List<FareListItem> getFareList(){
		return fareList;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}
}
