package drone;

import app.field.AppSettings;
import app.field.NtripProfile;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WaypointStore {
    @NotNull
    public Flow<AppSettings> observeSettings();

    /**
     * block receives the current settings and returns their replacement.
     */
    @Nullable
    public Object updateSettings(@NotNull Function1<? super AppSettings, AppSettings> block, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    public Flow<List<NtripProfile>> observeWaypoints();

    /**
     * Resolves to a Long id, the type deleteWaypoint takes.
     */
    @Nullable
    public Object insertWaypoint(@NotNull NtripProfile profile, @NotNull Continuation<? super Long> continuation);

    @Nullable
    public Object deleteWaypoint(long id, @NotNull Continuation<? super Unit> continuation);
}
