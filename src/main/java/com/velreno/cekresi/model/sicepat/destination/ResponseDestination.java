/*
 * Gson fills this holder from the JSON key "sicepat" and exposes it through a plain getter and
 * setter.
 */
package com.velreno.cekresi.model.sicepat.destination;

import com.google.gson.annotations.SerializedName;

public class ResponseDestination{

	@SerializedName("sicepat")
	private Sicepat sicepat;

	public void setSicepat(Sicepat sicepat){
		this.sicepat = sicepat;
	}

	public Sicepat getSicepat(){
		return sicepat;
	}
}
