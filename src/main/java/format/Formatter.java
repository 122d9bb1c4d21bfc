/*
 * Declares a formatter that writes a value to an Appendable, plus a static helper that fills in
 * the trimZeroes default before delegating.
 */
package format;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface Formatter<T> {
    public void format(T value, @NotNull Appendable output, boolean trimZeroes) throws IOException;

    public static final class Defaults {

        // Bit 4 of mask means trimZeroes was not given and defaults to false
        public static void format(Formatter _this, Object value, Appendable output, boolean trimZeroes, int mask, Object handler) throws IOException {
            // Any non-null handler is rejected rather than ignored.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: format");
            }
            if ((mask & 0x4) != 0) {
                trimZeroes = false;
            }
            // Dispatches to the instance's own format, so an implementing class's override runs.
            _this.format(value, output, trimZeroes);
        }
    }
}
