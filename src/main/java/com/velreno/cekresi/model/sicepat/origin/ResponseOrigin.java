/*
 * Gson fills this holder from the JSON key "sicepat" of an origin reply, and the accessors only
 * read or replace it.
 */
package com.velreno.cekresi.model.sicepat.origin;

import com.google.gson.annotations.SerializedName;

public class ResponseOrigin{

	@SerializedName("sicepat")
	private Sicepat sicepat;

	public void setSicepat(Sicepat sicepat){
		this.sicepat = sicepat;
	}

	public Sicepat getSicepat(){
		return sicepat;
	}
}
