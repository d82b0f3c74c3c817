package com.velreno.cekresi.model.pos;

import com.google.gson.annotations.SerializedName;

/**
 * One event of a POS history: date, place and description, with its status.
 */
public class RiwayatItem extends com.velreno.cekresi.model.rpx.RiwayatItem {

	@SerializedName("status")
	private String status;

	public String getStatus(){
		return status;
	}
}
