/*
 * Record of origin, destination, awb, tanggal and service as strings that Gson fills from keys of
 * the same names; the accessors pass values through unchanged, and absent keys leave null.
 */
package com.velreno.cekresi.model.sicepat;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("origin")
	private String origin;

	@SerializedName("destination")
	private String destination;

	@SerializedName("awb")
	private String awb;

	/**
	 * tanggal stays an unparsed string; callers that need a date must parse it themselves.
	 */
	@SerializedName("tanggal")
	private String tanggal;

	@SerializedName("service")
	private String service;

	public void setService(String service){
		this.service = service;
	}

	public String getService(){
		return service;
	}

	public void setOrigin(String origin){
		this.origin = origin;
	}

	public String getOrigin(){
		return origin;
	}

	public void setDestination(String destination){
		this.destination = destination;
	}

	public String getDestination(){
		return destination;
	}

	public void setTanggal(String tanggal){
		this.tanggal = tanggal;
	}

	public String getTanggal(){
		return tanggal;
	}

	public void setAwb(String awb){
		this.awb = awb;
	}

	public String getAwb(){
		return awb;
	}
}
