package com.velreno.cekresi.model.jne2.ongkir;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JNE's area search: the areas found, or no "detail" when none is.
 */
public class ResponseKode{

	@SerializedName("detail")
	private List<DetailItem> detail;

	public List<DetailItem> getDetail(){
		return detail;
	}
}
