/*
 * Holds a single empty static method a, annotated with D1.h_2.
 */
package kotlinx.serialization.json.internal;

public final class w_2 {
    @D1.h_2
    public static void a() {
    }
}
