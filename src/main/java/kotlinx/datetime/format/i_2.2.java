/*
 * Declares five nullable Integer setters and five nullable Integer getters; implementing classes
 * supply both the storage and the behaviour.
 */
package kotlinx.datetime.format;

import org.jetbrains.annotations.Nullable;

public interface i_2 {
    void C(@Nullable Integer value);

    void h(@Nullable Integer value);

    @Nullable
    Integer k();

    void l(@Nullable Integer value);

    @Nullable
    Integer p();

    @Nullable
    Integer r();

    void s(@Nullable Integer value);

    @Nullable
    Integer u();

    @Nullable
    Integer v();

    void x(@Nullable Integer value);
}
