/*
 * Declares nullable accessors a container implements: hour, minute, an AmPmMarker, a v1.c_2 value
 * and several Integer slots. The a_2 helpers convert between a v1.c_2 value and an Integer using
 * nine digits.
 */
package kotlinx.datetime.format;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface I_2 {
    void B(@Nullable Integer value);

    void b(@Nullable AmPmMarker value);

    @Nullable
    AmPmMarker d();

    void f(@Nullable Integer value);

    void g(@Nullable Integer value);

    @Nullable
    Integer getHour();

    @Nullable
    Integer getMinute();

    void j(@Nullable Integer value);

    @Nullable
    v1.c_2 m();

    @Nullable
    Integer n();

    @Nullable
    Integer o();

    void q(@Nullable v1.c_2 value);

    void w(@Nullable Integer value);

    @Nullable
    Integer z();

    final class a_2 {
        // Reads the stored integer as a fraction with nine digits.
        @Nullable
        public static v1.c_2 a(@NotNull I_2 container) {
            Number value = container.n();
            if (null != value) {
                // The stored integer and the digit count 9 go to the v1.c_2 constructor; a null
                // slot yields null instead.
                return new v1.c_2(value.intValue(), 9);
            }
            return null;
        }

        // Stores the fraction as an integer with nine digits.
        public static void b(@NotNull I_2 container, @Nullable v1.c_2 fraction) {
            // A null fraction clears the slot by passing null, rather than storing a number.
            container.g(fraction != null ? Integer.valueOf(fraction.b(9)) : null);
        }
    }
}
