package com.velreno.cekresi.model;

import com.google.gson.annotations.SerializedName;

/**
 * The account server's answer to a sign-in: the signed-in user's id when there is no error.
 */
public class ResponseLogin extends ResponseTambahResi{

	@SerializedName("id_user")
	private String idUser;

	public String getIdUser(){
		return idUser;
	}
}
