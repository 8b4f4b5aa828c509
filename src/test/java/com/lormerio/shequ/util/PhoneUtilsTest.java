/*
 * Pins down the PhoneUtils validators by example. isDigits takes any non-empty run of digits with
 * no length rule. isMobileNumber needs eleven digits, and a leading 13 passes where a leading 12
 * fails. isElevenDigits counts digits only. isValidPhone accepts a mobile number or a landline
 * that starts with an area code, with or without a hyphen.
 */
package com.lormerio.shequ.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneUtilsTest {

	@Test
	public void digitsServeBothPhoneAndCodeWithoutLength() {
		assertTrue(PhoneUtils.isDigits("123456"));
		assertTrue(PhoneUtils.isDigits("13800000000"));
		assertFalse(PhoneUtils.isDigits("12a456"));
		// The empty string fails, so at least one digit is required.
		assertFalse(PhoneUtils.isDigits(""));
	}

	@Test
	public void mobileNumbersStartWith13To18AndHaveElevenDigits() {
		assertTrue(PhoneUtils.isMobileNumber("13900000000"));
		assertFalse(PhoneUtils.isMobileNumber("12900000000"));
		assertFalse(PhoneUtils.isMobileNumber("1390000000"));
		// A leading 0 passes here, so this check ignores prefixes and looks only at the digit
		// count.
		assertTrue(PhoneUtils.isElevenDigits("02100000000"));
		assertFalse(PhoneUtils.isElevenDigits("0210000000"));
	}

	@Test
	public void contactIsAMobileOrALandlineWithAreaCode() {
		assertTrue(PhoneUtils.isValidPhone("02100000000"));
		assertTrue(PhoneUtils.isValidPhone("021-00000000"));
		assertTrue(PhoneUtils.isValidPhone("13800000000"));
		// Eleven digits that are neither a mobile number nor begin with 0 are rejected.
		assertFalse(PhoneUtils.isValidPhone("21000000000"));
		// A mobile number that isValidPhone accepts fails isPhoneNumber, so the two checks are not
		// interchangeable.
		assertFalse(PhoneUtils.isPhoneNumber("13800000000"));
	}
}
