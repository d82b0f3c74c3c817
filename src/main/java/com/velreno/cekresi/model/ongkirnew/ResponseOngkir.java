package com.velreno.cekresi.model.ongkirnew;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One courier's answer: its code and name and the cost of each of its services.
 */
public class ResponseOngkir{

	@SerializedName("error")
	private boolean error;

	@SerializedName("code")
	private String code;

	@SerializedName("name")
	private String name;

	@SerializedName("costs")
	private List<CostsItem> costs;

	public boolean isError(){
		return error;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setCosts(List<CostsItem> costs){
		this.costs = costs;
	}

	public List<CostsItem> getCosts(){
		return costs;
	}
}
