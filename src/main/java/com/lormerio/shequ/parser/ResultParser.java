package com.lormerio.shequ.parser;

import org.json.JSONException;

public abstract class ResultParser {

	public ResultParser() {

	}

	/**
	 * A non-null return goes straight back to the caller. A null return makes NetworkHelper look
	 * for ErrorCode and ErrorMessage.
	 */
	public abstract Object parse(String response) throws JSONException;

	/**
	 * Passes the text through unchanged. Subclasses treat null as "no response".
	 */
	public String checkResponse(String responseText) {
		if (responseText == null)
			return null;
		return responseText;
	}
}
