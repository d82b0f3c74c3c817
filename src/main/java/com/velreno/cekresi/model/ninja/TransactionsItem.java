/*
 * Holds one entry of the transactions list that OrdersItem carries, filled by Gson from the keys
 * named in each @SerializedName. Accessors only read or replace a field, so every time and date
 * stays as the raw JSON text and no ordering between start and end times is checked.
 */
package com.velreno.cekresi.model.ninja;

import com.google.gson.annotations.SerializedName;

public class TransactionsItem{

	/**
	 * Both ids are primitive ints: a missing or null key leaves 0, so a real 0 can't be told apart
	 * from an absent id.
	 */
	@SerializedName("distribution_point_id")
	private int distributionPointId;

	@SerializedName("dnr_id")
	private int dnrId;

	@SerializedName("end_time")
	private String endTime;

	/**
	 * estimatedDate, routeId and signature are Object, so Gson keeps whatever JSON type arrives,
	 * for example null, a String, a Double for numbers or a map for objects.
	 */
	@SerializedName("estimated_date")
	private Object estimatedDate;

	@SerializedName("route_id")
	private Object routeId;

	@SerializedName("service_end_time")
	private String serviceEndTime;

	@SerializedName("service_start_time")
	private String serviceStartTime;

	@SerializedName("signature")
	private Object signature;

	@SerializedName("sla_date")
	private String slaDate;

	@SerializedName("start_time")
	private String startTime;

	@SerializedName("status")
	private String status;

	/**
	 * transit is an int, so a JSON value of 1.0 parses as 1 but 1.5 fails the read.
	 */
	@SerializedName("transit")
	private int transit;

	@SerializedName("type")
	private String type;

	public void setRouteId(Object routeId){
		this.routeId = routeId;
	}

	public Object getRouteId(){
		return routeId;
	}

	public void setSignature(Object signature){
		this.signature = signature;
	}

	public Object getSignature(){
		return signature;
	}

	public void setEndTime(String endTime){
		this.endTime = endTime;
	}

	public String getEndTime(){
		return endTime;
	}

	public void setServiceStartTime(String serviceStartTime){
		this.serviceStartTime = serviceStartTime;
	}

	public String getServiceStartTime(){
		return serviceStartTime;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setStartTime(String startTime){
		this.startTime = startTime;
	}

	public String getStartTime(){
		return startTime;
	}

	public void setSlaDate(String slaDate){
		this.slaDate = slaDate;
	}

	public String getSlaDate(){
		return slaDate;
	}

	public void setDnrId(int dnrId){
		this.dnrId = dnrId;
	}

	public int getDnrId(){
		return dnrId;
	}

	public void setTransit(int transit){
		this.transit = transit;
	}

	public int getTransit(){
		return transit;
	}

	public void setEstimatedDate(Object estimatedDate){
		this.estimatedDate = estimatedDate;
	}

	public Object getEstimatedDate(){
		return estimatedDate;
	}

	public void setServiceEndTime(String serviceEndTime){
		this.serviceEndTime = serviceEndTime;
	}

	public String getServiceEndTime(){
		return serviceEndTime;
	}

	public void setDistributionPointId(int distributionPointId){
		this.distributionPointId = distributionPointId;
	}

	public int getDistributionPointId(){
		return distributionPointId;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

}
