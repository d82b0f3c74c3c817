/*
 * Groups the parts of a tracking response: the manifest list, a delivered flag, and the Details,
 * Summary and DeliveryStatus objects, each filled by Gson from its own key.
 */
package com.velreno.cekresi.model.resi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result{

	@SerializedName("manifest")
	private List<ManifestItem> manifest;

	/**
	 * A primitive, so a missing delivered key leaves it false rather than null, which cannot be
	 * told apart from an explicit false.
	 */
	@SerializedName("delivered")
	private boolean delivered;

	@SerializedName("details")
	private Details details;

	@SerializedName("summary")
	private Summary summary;

	@SerializedName("delivery_status")
	private DeliveryStatus deliveryStatus;

	public void setSummary(Summary summary){
		this.summary = summary;
	}

	public Summary getSummary(){
		return summary;
	}

	/**
	 * Stores the given list reference as is, without copying.
	 */
	public void setManifest(List<ManifestItem> manifest){
		this.manifest = manifest;
	}

	public List<ManifestItem> getManifest(){
		return manifest;
	}

	public void setDelivered(boolean delivered){
		this.delivered = delivered;
	}

	public boolean isDelivered(){
		return delivered;
	}

	public void setDetails(Details details){
		this.details = details;
	}

	public Details getDetails(){
		return details;
	}

	public void setDeliveryStatus(DeliveryStatus deliveryStatus){
		this.deliveryStatus = deliveryStatus;
	}

	public DeliveryStatus getDeliveryStatus(){
		return deliveryStatus;
	}
}
