package com.lormerio.shequ.model;

/**
 * 请求结果. ResultParser2 writes the outcome through setSuccess, BooleanResultParser through
 * setResult; both set the one flag that the callbacks read with isSuccess.
 */
public class ApiResponse {

	private boolean success;

	public void setSuccess(boolean success) { this.success = success; }
	public void setResult(boolean result) { this.success = result; }
	public boolean isSuccess() { return success; }
}
