/*
 * Combines the i_2 and I_2 accessors into one interface; its a_2 helpers forward to I_2.a_2
 * unchanged, so results are identical.
 */
package kotlinx.datetime.format;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface l_2 extends i_2, I_2 {
    final class a_2 {
        @Nullable
        public static v1.c_2 a(@NotNull l_2 container) {
            return I_2.a_2.a(container);
        }

        public static void b(@NotNull l_2 container, @Nullable v1.c_2 fraction) {
            I_2.a_2.b(container, fraction);
        }
    }
}
