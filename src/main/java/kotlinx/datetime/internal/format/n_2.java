/*
 * Pairs a w1.e_2 with a parser k_2 for one target type.
 */
package kotlinx.datetime.internal.format;

import org.jetbrains.annotations.NotNull;

public interface n_2<T> {
    @NotNull
    w1.e_2<T> a();

    @NotNull
    kotlinx.datetime.internal.format.parser.k_2<T> b();
}
