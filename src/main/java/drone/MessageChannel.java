package drone;

import app.field.AuthState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Methods taking a Continuation are Kotlin suspend functions. They return the result or the
 * suspension marker.
 */
public interface MessageChannel {
    @Nullable
    public Object sendMessage(@NotNull String target, @NotNull String message, @NotNull Continuation<? super String> continuation);

    @NotNull
    public Flow<AuthState> getMessages();

    @Nullable
    public Object disconnect(@NotNull Continuation<? super Unit> continuation);
}
