/*
 * Serializable record of one elderly-care product, with a setter for each field and getters
 * renamed for the screens. Several getters alias one field: getType and getCategoryName both
 * return type, and getPicUrl and getImageUrl both return picture. Values are returned exactly as
 * set, or null if never set.
 */
package com.lormerio.shequ.model;

import java.io.Serializable;

/**
 * 老年用品. name is the supplier shown as the detail's heading, productName the list's heading;
 * video is kept as received.
 */
public class OldManGoodsBean implements Serializable {

	private String guid;
	private String name;
	private String productName;
	private String brand;
	private String origin;
	private String model;
	private String type;
	private String description;
	private String applicablePeople;
	private String marketPrice;
	private String preferentialPrice;
	private String contact;
	private String contactWay;
	private String picture;
	private String video;
	private String booth;
	private String dataSources;
	/**
	 * Public with no setter, so it is assigned directly. Unlike the other models, it is read
	 * through getTotal only.
	 */
	public int rowsCount;

	public void setGuid(String guid) { this.guid = guid; }
	public void setName(String name) { this.name = name; }
	public void setProductName(String productName) { this.productName = productName; }
	public void setBrand(String brand) { this.brand = brand; }
	public void setOrigin(String origin) { this.origin = origin; }
	public void setModel(String model) { this.model = model; }
	public void setType(String type) { this.type = type; }
	public void setDescription(String description) { this.description = description; }
	public void setApplicablePeople(String applicablePeople) { this.applicablePeople = applicablePeople; }
	public void setMarketPrice(String marketPrice) { this.marketPrice = marketPrice; }
	public void setPreferentialPrice(String preferentialPrice) { this.preferentialPrice = preferentialPrice; }
	public void setContact(String contact) { this.contact = contact; }
	public void setContactWay(String contactWay) { this.contactWay = contactWay; }
	public void setPicture(String picture) { this.picture = picture; }
	public void setVideo(String video) { this.video = video; }
	public void setBooth(String booth) { this.booth = booth; }
	public void setDataSources(String dataSources) { this.dataSources = dataSources; }

	public String getId() { return guid; }
	/**
	 * getCompanyName reads name and getGoodsName reads productName, so the detail and list
	 * headings come from different fields.
	 */
	public String getCompanyName() { return name; }
	public String getGoodsName() { return productName; }
	public String getBrand() { return brand; }
	public String getOrigin() { return origin; }
	public String getModel() { return model; }
	public String getType() { return type; }
	public String getCategoryName() { return type; }
	/**
	 * getDescribe returns description.
	 */
	public String getDescribe() { return description; }
	public String getApplicablePeople() { return applicablePeople; }
	public String getMarketPrice() { return marketPrice; }
	public String getPreferentialPrice() { return preferentialPrice; }
	public String getContact() { return contact; }
	/**
	 * getContactPhone returns contactWay, not contact.
	 */
	public String getContactPhone() { return contactWay; }
	/**
	 * getPicUrl and getImageUrl both return picture.
	 */
	public String getPicUrl() { return picture; }
	public String getImageUrl() { return picture; }
	public String getBooth() { return booth; }
	/**
	 * getSource returns dataSources.
	 */
	public String getSource() { return dataSources; }
	public int getTotal() { return rowsCount; }
}
