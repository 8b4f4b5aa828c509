/*
 * Validates numbers typed into forms with whole-string regular expressions, and returns false for
 * null.
 */
package com.lormerio.shequ.util;

/**
 * Checks on phone numbers and SMS codes, with the rules the forms' toasts state.
 */
public final class PhoneUtils {

	/** Digits only, of any length: serves both the 11-digit phone and the 6-digit code. */
	public static boolean isDigits(String s) {
		// String.matches tests the whole string, so an empty string or "12a" is rejected. By
		// default \d accepts only ASCII digits.
		return s != null && s.matches("\\d+");
	}

	/** Eleven digits. */
	public static boolean isElevenDigits(String s) {
		return s != null && s.matches("\\d{11}");
	}

	/** A mainland mobile number, such as 13800000000. */
	public static boolean isMobileNumber(String s) {
		// Checks for 1, then a digit from 3 to 8, then nine more digits: eleven digits in all.
		return s != null && s.matches("1[3-8]\\d{9}");
	}

	/** A landline with its area code, such as 02100000000 or 021-00000000. */
	public static boolean isPhoneNumber(String s) {
		// Checks for 0, two or three more area digits, an optional hyphen, then 7 or 8 digits.
		// That allows 10 to 12 digits, or one more character with the hyphen.
		return s != null && s.matches("0\\d{2,3}-?\\d{7,8}");
	}

	/** A mobile or a landline number. */
	public static boolean isValidPhone(String s) {
		// Null fails both checks, so the result is false.
		return isMobileNumber(s) || isPhoneNumber(s);
	}
}
