/*
 * Handles the confirm button of a date dialog. It writes the picker's date to
 * AccountDetailActivity's birthdayValue as year-month-day text and shows the same text in
 * birthdayEdit.
 */
package com.lormerio.shequ.activity.user.setting;

import android.content.DialogInterface;
import android.widget.DatePicker;

class DatePickerConfirmListener implements DialogInterface.OnClickListener {

	private final DatePicker datePicker;

	final AccountDetailActivity activity;


	DatePickerConfirmListener(AccountDetailActivity activity, DatePicker datePicker) {
		this.activity = activity;
		this.datePicker = datePicker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int year = datePicker.getYear();
		// DatePicker months start at 0, so month index 0 becomes 1. No part is zero-padded, so a
		// single-digit month or day stays one digit.
		int monthOfYear = datePicker.getMonth() + 1;
		int dayOfMonth = datePicker.getDayOfMonth();
		activity.birthdayValue = year + "-" + monthOfYear + "-" + dayOfMonth;
		activity.birthdayEdit.setText(activity.birthdayValue);
	}
}
