/*
 * Holds one work order as it comes from the server, so it can be passed between screens as a
 * Serializable object. The setters are named after the server's fields, and the getters give the
 * same values under display names. Several getters share one field: getOrderNum and getOrderId
 * both return jobNo, getCreateDate and getOrderTime both return createdDate, and
 * getServiceProject, getServiceType and getContent all return type. Nothing is validated or
 * converted, so every getter returns exactly the string last passed to its setter, or null if that
 * setter was never called.
 */
package com.lormerio.shequ.model;

import java.io.Serializable;

/**
 * 工单. processingStatus is 待处理, 已派商家 or 已完成; the business fields are filled once a
 * business is assigned. workOrdersGuid and sex are kept as received.
 */
public class OrderInfo implements Serializable {

	private String workOrdersGuid;
	private String jobNo;
	private String createUserName;
	private String createdDate;
	private String processingStatus;
	private String type;
	private String actualBusiness;
	private String businessPhone;
	private String businessAddress;
	private String businessManType;
	private String contactName;
	private String sex;
	private String phone;
	private String address;
	private String customerRequirements;
	/**
	 * Public and without a setter, so whatever builds the object assigns it directly;
	 * getTotalCount returns it, and it stays 0 if never assigned.
	 */
	public int rowsCount;

	public void setWorkOrdersGuid(String workOrdersGuid) { this.workOrdersGuid = workOrdersGuid; }
	public void setJobNo(String jobNo) { this.jobNo = jobNo; }
	public void setCreateUserName(String createUserName) { this.createUserName = createUserName; }
	public void setCreatedDate(String createdDate) { this.createdDate = createdDate; }
	public void setProcessingStatus(String processingStatus) { this.processingStatus = processingStatus; }
	public void setType(String type) { this.type = type; }
	public void setActualBusiness(String actualBusiness) { this.actualBusiness = actualBusiness; }
	public void setBusinessPhone(String businessPhone) { this.businessPhone = businessPhone; }
	public void setBusinessAddress(String businessAddress) { this.businessAddress = businessAddress; }
	public void setBusinessManType(String businessManType) { this.businessManType = businessManType; }
	public void setContactName(String contactName) { this.contactName = contactName; }
	public void setSex(String sex) { this.sex = sex; }
	public void setPhone(String phone) { this.phone = phone; }
	public void setAddress(String address) { this.address = address; }
	public void setCustomerRequirements(String customerRequirements) { this.customerRequirements = customerRequirements; }

	/**
	 * Both order-number getters read jobNo, so a screen showing either shows the same text.
	 */
	public String getOrderNum() { return jobNo; }
	public String getOrderId() { return jobNo; }
	public String getStatus() { return processingStatus; }
	public String getCreateMan() { return createUserName; }
	public String getServiceFor() { return contactName; }
	public String getPhone() { return phone; }
	public String getCreateDate() { return createdDate; }
	public String getOrderTime() { return createdDate; }
	/**
	 * Project, service type and content all read type, so changing this field changes all three.
	 */
	public String getServiceProject() { return type; }
	public String getServiceType() { return type; }
	public String getContent() { return type; }
	public String getAddress() { return address; }
	public String getAskFor() { return customerRequirements; }
	public String getBusinessName() { return actualBusiness; }
	public String getBusinessPhone() { return businessPhone; }
	public String getBusinessAddress() { return businessAddress; }
	public String getBusinessType() { return businessManType; }
	public int getTotalCount() { return rowsCount; }
}
