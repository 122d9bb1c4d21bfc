/*
 * Declares four accessors to implement: a w1.e_2, a parser k_2, a String, and the field.
 */
package kotlinx.datetime.internal.format;

import org.jetbrains.annotations.NotNull;

public interface k_2<Target> {
    @NotNull
    w1.e_2<Target> a();

    @NotNull
    kotlinx.datetime.internal.format.parser.k_2<Target> b();

    @NotNull
    String c();

    @NotNull
    m_2<Target, ?> getField();
}
