/*
 * Wraps one string and returns it from toString unchanged.
 */
package com.lormerio.shequ.model.category;

public class TextValue {

	public String text = "";

	public TextValue(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}

}
