/*
 * Wraps a list that Gson reads from a JSON key literally named "ResponseKotaTrawlebens"; the list
 * stays null when that key is missing.
 */
package com.velreno.cekresi.model.trawlbens;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseKotaTrawlebens{

	@SerializedName("ResponseKotaTrawlebens")
	private List<ResponseKotaTrawlebensItem> responseKotaTrawlebens;

	public void setResponseKotaTrawlebens(List<ResponseKotaTrawlebensItem> responseKotaTrawlebens){
		this.responseKotaTrawlebens = responseKotaTrawlebens;
	}

	public List<ResponseKotaTrawlebensItem> getResponseKotaTrawlebens(){
		return responseKotaTrawlebens;
	}
}
