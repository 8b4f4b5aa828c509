/*
 * An empty final class with no fields or methods in the base package.
 */
package com.lormerio.base;

public final class Placeholder {
}
