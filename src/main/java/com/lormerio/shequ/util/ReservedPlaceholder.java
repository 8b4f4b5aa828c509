/*
 * Declares an empty public class with no fields or methods.
 */
package com.lormerio.shequ.util;

public class ReservedPlaceholder {
}
