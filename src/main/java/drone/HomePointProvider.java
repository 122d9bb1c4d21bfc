package drone;

import app.field.GeoPoint;
import app.field.LicenseStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * observeHomePoint, getHomePoint and refreshHomePoint all yield LicenseStatus. Only getLocation
 * yields a GeoPoint.
 */
public interface HomePointProvider {
    @NotNull
    public Flow<LicenseStatus> observeHomePoint();

    @Nullable
    public Object getHomePoint(@NotNull Continuation<? super LicenseStatus> continuation);

    @Nullable
    public Object refreshHomePoint(@NotNull Continuation<? super LicenseStatus> continuation);

    @Nullable
    public Object getLocation(@NotNull Continuation<? super GeoPoint> continuation);

    /**
     * Suspends until cleared and returns no value.
     */
    @Nullable
    public Object clearHomePoint(@NotNull Continuation<? super Unit> continuation);
}
