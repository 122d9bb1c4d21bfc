/*
 * Holds two Compose content lambdas that are created once, when the class loads, and shared
 * afterwards, so composition reuses the same instances each time. The second lambda wraps the
 * first in AppTheme, and the first renders the navigation host. Each content method skips its body
 * when Compose reports that nothing changed and skipping is allowed. It adds trace events only
 * while tracing is active.
 */
package com.pririlin.fields;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.pririlin.fields.navigation.PririlinFieldsNavHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
    @NotNull
    public static final ComposableSingletons instance;

    @NotNull
    public static Function2<Composer, Integer, Unit> firstLambda;

    @NotNull
    public static Function2<Composer, Integer, Unit> secondLambda;

    static {
        // SecondLambda reads firstLambda through this instance when it composes.
        instance = new ComposableSingletons();
        // Uses the same key, 1823722891, that FirstLambda.content passes to traceEventStart. False
        // creates the lambda untracked.
        firstLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1823722891, false, FirstLambda.instance);
        // Its key, 1047455543, likewise matches the traceEventStart call in SecondLambda.content.
        secondLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1047455543, false, SecondLambda.instance);
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getFirstLambda() {
        return ComposableSingletons.firstLambda;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getSecondLambda() {
        return ComposableSingletons.secondLambda;
    }

    // Shows the navigation host with its default modifier.
    public static final class FirstLambda implements Function2 {
        public static final FirstLambda instance = new FirstLambda();

        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        public final void content(Composer composer, int changed) {
            // The low two bits of changed are 2 when no input changed. For example, changed = 6
            // gives 6 & 3 = 2, so the previous output is kept if getSkipping() is also true.
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1823722891, changed, -1,
                            "com.pririlin.fields.ComposableSingletons$MainActivityKt.lambda-1.<anonymous> (MainActivity.kt:22)");
                }
                // The trailing 1 sets the default bit for the first parameter, so the null
                // modifier is replaced by the host's default. The 0 passes no changed flags.
                PririlinFieldsNavHostKt.PririlinFieldsNavHost(null, composer, 0, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            // Compose calls invoke with boxed arguments. It unboxes the flags and runs content.
            content((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }
    }

    // Wraps the first lambda in the app theme.
    public static final class SecondLambda implements Function2 {
        public static final SecondLambda instance = new SecondLambda();

        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        public final void content(Composer composer, int changed) {
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1047455543, changed, -1,
                            "com.pririlin.fields.ComposableSingletons$MainActivityKt.lambda-2.<anonymous> (MainActivity.kt:21)");
                }
                // The 6 is the changed mask passed for AppTheme's content argument, which is the
                // same static lambda on every call.
                theme.ThemeKt.AppTheme(ComposableSingletons.instance.getFirstLambda(), composer, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            // Same unboxing bridge as in FirstLambda.
            content((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }
    }
}
