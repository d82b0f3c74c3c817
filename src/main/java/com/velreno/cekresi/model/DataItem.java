package com.velreno.cekresi.model;

import com.google.gson.annotations.SerializedName;

/**
 * A number saved to the user's account: its courier and title.
 */
public class DataItem{

	@SerializedName("id")
	private int id;

	@SerializedName("resi")
	private String resi;

	@SerializedName("kurir")
	private String kurir;

	@SerializedName("title")
	private String title;

	public int getId(){
		return id;
	}

	public String getResi(){
		return resi;
	}

	public String getKurir(){
		return kurir;
	}

	public String getTitle(){
		return title;
	}
}
