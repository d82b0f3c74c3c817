/*
 * Wraps the top-level JSON key sicepat, which Gson deserializes into a Sicepat object or leaves
 * null.
 */
package com.velreno.cekresi.model.sicepat;

import com.google.gson.annotations.SerializedName;

public class ResponseOngkirSICEPAT{

	@SerializedName("sicepat")
	private Sicepat sicepat;

	public void setSicepat(Sicepat sicepat){
		this.sicepat = sicepat;
	}

	public Sicepat getSicepat(){
		return sicepat;
	}
}
