/*
 * Declares no fields or methods, and the private constructor keeps other classes from
 * instantiating it.
 */
package com.pririlin.fields.drone.dji;

public final class DjiUtils {
    private DjiUtils() {
    }
}
