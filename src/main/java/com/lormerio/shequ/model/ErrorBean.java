/*
 * Public mutable fields: code defaults to 0 and message to the connection-error text until they
 * are assigned.
 */
package com.lormerio.shequ.model;

/**
 * The server's ErrorCode and ErrorMessage. NetworkHelper returns message after a failed request,
 * so it starts with the connection-error text.
 */
public class ErrorBean {

	public int code;
	public String message = "与服务器连接出错,请检查...";
}
