/*
 * Maps one order object from JSON through Gson, nesting a LastInboundScan, a LastWarehouseSweep,
 * and lists of EventsItem and TransactionsItem, so one fromJson call fills the whole tree. Each
 * accessor only reads or assigns its field; none validates, copies or derives a value. Booleans
 * read false and ints 0 when their key is missing, while objects and lists stay null, so callers
 * must check those references before walking into them.
 */
package com.velreno.cekresi.model.ninja;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrdersItem{

	@SerializedName("allow_collection_reschedule")
	private boolean allowCollectionReschedule;

	@SerializedName("allow_customer_reschedule")
	private boolean allowCustomerReschedule;

	/**
	 * Typed as Object, so Gson picks the Java type from the JSON itself: null stays null, a number
	 * becomes a Double, a string a String and an object a map, and callers must test with
	 * instanceof before casting.
	 */
	@SerializedName("cod")
	private Object cod;

	@SerializedName("delivery_type_id")
	private int deliveryTypeId;

	/**
	 * Gson builds this list element by element as EventsItem; an empty JSON array gives an empty
	 * list, but a missing or null key leaves the field null.
	 */
	@SerializedName("events")
	private List<EventsItem> events;

	@SerializedName("from_name")
	private String fromName;

	@SerializedName("granular_status")
	private String granularStatus;

	/**
	 * id is an int, so Gson rejects a JSON number outside the 32-bit range, such as 3000000000,
	 * instead of wrapping it.
	 */
	@SerializedName("id")
	private int id;

	/**
	 * Filled from the nested object under this key, as is lastWarehouseSweep below; either is null
	 * when its key is absent or null.
	 */
	@SerializedName("last_inbound_scan")
	private LastInboundScan lastInboundScan;

	@SerializedName("last_warehouse_sweep")
	private LastWarehouseSweep lastWarehouseSweep;

	@SerializedName("parcel_size_id")
	private int parcelSizeId;

	@SerializedName("rts")
	private int rts;

	@SerializedName("shipper_short_name")
	private String shipperShortName;

	@SerializedName("status")
	private String status;

	/**
	 * thirdPartyShipper, thirdPartyTrackingId and toCity are Object for the same reason as cod, so
	 * a string tracking id and a numeric one come back as String and Double.
	 */
	@SerializedName("third_party_shipper")
	private Object thirdPartyShipper;

	@SerializedName("third_party_tracking_id")
	private Object thirdPartyTrackingId;

	@SerializedName("to_city")
	private Object toCity;

	@SerializedName("to_country")
	private String toCountry;

	@SerializedName("to_show_history")
	private boolean toShowHistory;

	/**
	 * Gson also accepts a bare JSON number here and stores its text, so a numeric tracking id
	 * still lands as a String.
	 */
	@SerializedName("tracking_id")
	private String trackingId;

	@SerializedName("transactions")
	private List<TransactionsItem> transactions;

	@SerializedName("type")
	private String type;

	public void setParcelSizeId(int parcelSizeId){
		this.parcelSizeId = parcelSizeId;
	}

	public int getParcelSizeId(){
		return parcelSizeId;
	}

	public void setAllowCustomerReschedule(boolean allowCustomerReschedule){
		this.allowCustomerReschedule = allowCustomerReschedule;
	}

	public boolean isAllowCustomerReschedule(){
		return allowCustomerReschedule;
	}

	public void setAllowCollectionReschedule(boolean allowCollectionReschedule){
		this.allowCollectionReschedule = allowCollectionReschedule;
	}

	public boolean isAllowCollectionReschedule(){
		return allowCollectionReschedule;
	}

	public void setGranularStatus(String granularStatus){
		this.granularStatus = granularStatus;
	}

	public String getGranularStatus(){
		return granularStatus;
	}

	public void setToCountry(String toCountry){
		this.toCountry = toCountry;
	}

	public String getToCountry(){
		return toCountry;
	}

	public void setToCity(Object toCity){
		this.toCity = toCity;
	}

	public Object getToCity(){
		return toCity;
	}

	public void setShipperShortName(String shipperShortName){
		this.shipperShortName = shipperShortName;
	}

	public String getShipperShortName(){
		return shipperShortName;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setFromName(String fromName){
		this.fromName = fromName;
	}

	public String getFromName(){
		return fromName;
	}

	/**
	 * Stores the caller's list reference rather than a copy, so later changes to that list show
	 * through getTransactions; setEvents works the same way.
	 */
	public void setTransactions(List<TransactionsItem> transactions){
		this.transactions = transactions;
	}

	public List<TransactionsItem> getTransactions(){
		return transactions;
	}

	public void setDeliveryTypeId(int deliveryTypeId){
		this.deliveryTypeId = deliveryTypeId;
	}

	public int getDeliveryTypeId(){
		return deliveryTypeId;
	}

	public void setRts(int rts){
		this.rts = rts;
	}

	public int getRts(){
		return rts;
	}

	public void setToShowHistory(boolean toShowHistory){
		this.toShowHistory = toShowHistory;
	}

	public boolean isToShowHistory(){
		return toShowHistory;
	}

	public void setThirdPartyShipper(Object thirdPartyShipper){
		this.thirdPartyShipper = thirdPartyShipper;
	}

	public Object getThirdPartyShipper(){
		return thirdPartyShipper;
	}

	public void setCod(Object cod){
		this.cod = cod;
	}

	public Object getCod(){
		return cod;
	}

	public void setLastInboundScan(LastInboundScan lastInboundScan){
		this.lastInboundScan = lastInboundScan;
	}

	public LastInboundScan getLastInboundScan(){
		return lastInboundScan;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setLastWarehouseSweep(LastWarehouseSweep lastWarehouseSweep){
		this.lastWarehouseSweep = lastWarehouseSweep;
	}

	public LastWarehouseSweep getLastWarehouseSweep(){
		return lastWarehouseSweep;
	}

	public void setThirdPartyTrackingId(Object thirdPartyTrackingId){
		this.thirdPartyTrackingId = thirdPartyTrackingId;
	}

	public Object getThirdPartyTrackingId(){
		return thirdPartyTrackingId;
	}

	public void setTrackingId(String trackingId){
		this.trackingId = trackingId;
	}

	public String getTrackingId(){
		return trackingId;
	}

	public void setEvents(List<EventsItem> events){
		this.events = events;
	}

	public List<EventsItem> getEvents(){
		return events;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

}
