/*
 * Declares three nullable Integer setters, three Integer getters and a nullable Boolean getter and
 * setter pair for implementers.
 */
package kotlinx.datetime.format;

import org.jetbrains.annotations.Nullable;

public interface N_2 {
    void A(@Nullable Integer value);

    void D(@Nullable Integer value);

    void E(@Nullable Integer value);

    @Nullable
    Boolean a();

    @Nullable
    Integer e();

    @Nullable
    Integer i();

    @Nullable
    Integer t();

    void y(@Nullable Boolean value);
}
