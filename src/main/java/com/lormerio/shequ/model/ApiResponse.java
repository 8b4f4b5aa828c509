/*
 * Carries one success flag from a parser to its callback. It reads false until setSuccess is
 * called.
 */
package com.lormerio.shequ.model;

/**
 * 请求结果. ApiResponseParser and BooleanResultParser write the outcome through setSuccess; the
 * callbacks read it with isSuccess.
 */
public class ApiResponse {

	private boolean success;

	public void setSuccess(boolean success) { this.success = success; }
	public boolean isSuccess() { return success; }
}
