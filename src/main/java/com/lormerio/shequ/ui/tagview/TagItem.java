/*
 * A mutable bean with no validation; text is null until setText is called, and checked starts
 * false.
 */
package com.lormerio.shequ.ui.tagview;

/**
 * 一个标签：编号、是否选中和显示的文字。
 */
public class TagItem {

	private int id;
	private boolean checked;
	private String text;

	public void setId(int id) {
		this.id = id;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
