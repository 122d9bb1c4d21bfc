/*
 * Lets coroutine code pass java.time.Duration where the underlying kotlinx.coroutines helpers take
 * milliseconds. Every public helper converts its Duration with inWholeMilliSigned and passes the
 * result straight on, so all of them share its clamping. Non-positive durations become 0, and huge
 * ones saturate at Long.MAX_VALUE instead of making toMillis overflow. The class keeps no state.
 */
package flow.time;

import java.time.Duration;
import java.time.temporal.ChronoUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.selects.OnTimeoutKt;
import kotlinx.coroutines.selects.SelectBuilder;
import kotlinx.coroutines.z0_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DurationExtensions {
   // Whole milliseconds: non-positive gives 0, up to one millisecond gives 1, overflow gives Long.MAX_VALUE
   public static final long inWholeMilliSigned(Duration duration) {
      if (duration.compareTo(Duration.ZERO) <= 0) {
         return 0L;
      }
      // The smallest positive durations are rounded up so a short wait is not dropped:
      // Duration.ofNanos(500_000) returns 1, and so does exactly one millisecond.
      if (duration.compareTo(ChronoUnit.MILLIS.getDuration()) <= 0) {
         return 1L;
      }
      // Long.MAX_VALUE milliseconds equals 9223372036854775 seconds plus 807 milliseconds, so any
      // duration at or past that limit saturates. Shorter ones truncate: 1.9 ms gives 1, and 1500
      // ms gives 1500.
      return duration.getSeconds() >= 9223372036854775L
            && (duration.getSeconds() != 9223372036854775L || duration.getNano() >= 807000000) ? Long.MAX_VALUE
            : duration.toMillis();
   }

   @z0_2
   @NotNull
   public static final <T> Flow<T> sampleFor(@NotNull Flow<? extends T> $this$sampleFor, @NotNull Duration period) {
      return FlowKt.D1($this$sampleFor, inWholeMilliSigned(period));
   }

   @z0_2
   @NotNull
   public static final <T> Flow<T> takeFor(@NotNull Flow<? extends T> $this$takeFor, @NotNull Duration duration) {
      return FlowKt.c0($this$takeFor, inWholeMilliSigned(duration));
   }

   @Nullable
   public static final Object delayFor(@NotNull Duration duration, @NotNull Continuation<? super Unit> $completion) {
      Object var2 = DelayKt.b(inWholeMilliSigned(duration), $completion);
      // The suspended marker must be returned unchanged so the caller suspends. Any other result
      // means the delay finished at once, so Unit is returned.
      return var2 == IntrinsicsKt.getCOROUTINE_SUSPENDED()?var2:Unit.INSTANCE;
   }

   public static final <R> void selectOnTimeout(@NotNull SelectBuilder<? super R> $this$selectOnTimeout, @NotNull Duration duration, @NotNull Function1<? super Continuation<? super R>, ? extends Object> onTimeout) {
      OnTimeoutKt.onTimeout($this$selectOnTimeout, inWholeMilliSigned(duration), onTimeout);
   }

   @Nullable
   public static final <T> Object withTimeout(@NotNull Duration timeout, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> $completion) {
      return TimeoutKt.c(inWholeMilliSigned(timeout), block, $completion);
   }

   @Nullable
   public static final <T> Object withTimeoutOrNull(@NotNull Duration timeout, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> $completion) {
      return TimeoutKt.e(inWholeMilliSigned(timeout), block, $completion);
   }
}
