/*
 * Declares an empty final class with no members or annotations.
 */
package com.pririlin.fields;

public final class EmptyModule {
}
