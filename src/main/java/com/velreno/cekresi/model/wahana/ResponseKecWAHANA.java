package com.velreno.cekresi.model.wahana;

import com.google.gson.annotations.SerializedName;

/**
 * A destination (kecamatan) of the Wahana cost search: its id, name and regency.
 */
public class ResponseKecWAHANA{

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("kab")
	private String kab;

	public String getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public String getKab(){
		return kab;
	}
}
