package drone;

import app.field.ConnectionState;
import app.field.FlightTelemetry;
import app.field.GeoCoordinate;
import app.field.NetworkRtkConnectionState;
import app.field.ObstacleSensingState;
import app.field.RthSettings;
import app.field.RtkTelemetry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * StateFlow members always hold a current value for new collectors. Button presses arrive as Unit
 * events with no payload.
 */
public interface DroneApi {

    @NotNull
    public StateFlow<ConnectionState> getConnectionState();

    @NotNull
    public StateFlow<FlightTelemetry> getFlightTelemetry();

    @NotNull
    public StateFlow<ObstacleSensingState> getObstacleSensingState();

    @NotNull
    public StateFlow<RtkTelemetry> getRtkTelemetry();

    @NotNull
    public StateFlow<NetworkRtkConnectionState> getNetworkRtkConnectionState();

    @NotNull
    public SharedFlow<Unit> getMarkPointButtonPressed();

    /**
     * Pass the same surface object to detachVideoSurface when done with it.
     */
    public void attachVideoSurface(@NotNull Object surface, int width, int height);

    public void detachVideoSurface(@NotNull Object surface);

    @Nullable
    public Object captureCurrentRtkPosition(@NotNull Continuation<? super GeoCoordinate> continuation);

    /**
     * Suspends until the connection attempt completes. The port is an int, and every string
     * argument is non-null.
     */
    @Nullable
    public Object connectNetworkRtk(@NotNull String host, int port, @NotNull String mountPoint, @NotNull String user, @NotNull String password, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    public Object disconnectNetworkRtk(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    public Object readRthSettings(@NotNull Continuation<? super RthSettings> continuation);

    @Nullable
    public Object setRtkModuleEnabled(boolean enabled, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    public Object setGimbalToForward(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    public Object setGimbalToNadir(@NotNull Continuation<? super Unit> continuation);
}
