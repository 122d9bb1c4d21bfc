/*
 * Closure that fills the settings LazyColumn. It captures the back callback, the SettingsViewModel
 * and fifteen state holders. On each invoke it forwards all of them, plus the list scope it
 * receives, to SettingsScreenKt.buildSettingsListLambda and returns that call's result. Only the
 * State objects are stored, not the values they hold, so those values are not frozen when the
 * closure is built.
 */
package com.pririlin.fields.feature.settings;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsScreenLambda implements Function1 {
  public final Function0 onBack;

  public final SettingsViewModel viewModel;

  public final State firstState;

  public final State secondState;

  public final State thirdState;

  public final State fourthState;

  public final State fifthState;

  /**
   * The eight MutableState fields are passed through just like the read-only ones; this class
   * never reads or writes them itself.
   */
  public final MutableState requireMutableState1;

  public final MutableState requireMutableState2;

  public final MutableState requireMutableState3;

  public final MutableState requireMutableState4;

  public final MutableState requireMutableState5;

  public final MutableState requireMutableState6;

  public final MutableState requireMutableState7;

  public final MutableState requireMutableState8;

  public final State sixthState;

  public final State seventhState;

  /**
   * Parameters are positional and many share a type, so swapping two State or MutableState
   * arguments still compiles but hands the wrong holder to the list builder; keep this order
   * identical to the argument order in invoke.
   */
  public SettingsScreenLambda(Function0 onBack, SettingsViewModel viewModel, State firstState,
      State secondState, State thirdState, State fourthState, State fifthState,
      MutableState requireMutableState1, MutableState requireMutableState2,
      MutableState requireMutableState3, MutableState requireMutableState4,
      MutableState requireMutableState5, MutableState requireMutableState6,
      MutableState requireMutableState7, MutableState requireMutableState8,
      State sixthState, State seventhState) {
    this.onBack = onBack;
    this.viewModel = viewModel;
    this.firstState = firstState;
    this.secondState = secondState;
    this.thirdState = thirdState;
    this.fourthState = fourthState;
    this.fifthState = fifthState;
    this.requireMutableState1 = requireMutableState1;
    this.requireMutableState2 = requireMutableState2;
    this.requireMutableState3 = requireMutableState3;
    this.requireMutableState4 = requireMutableState4;
    this.requireMutableState5 = requireMutableState5;
    this.requireMutableState6 = requireMutableState6;
    this.requireMutableState7 = requireMutableState7;
    this.requireMutableState8 = requireMutableState8;
    this.sixthState = sixthState;
    this.seventhState = seventhState;
  }

  @Override
  public final Object invoke(Object $this$LazyColumn) {
    return SettingsScreenKt.buildSettingsListLambda(this.onBack, this.viewModel
        , this.firstState
        , this.secondState
        , this.thirdState
        , this.fourthState
        , this.fifthState
        , this.requireMutableState1
        , this.requireMutableState2
        , this.requireMutableState3
        , this.requireMutableState4
        , this.requireMutableState5
        , this.requireMutableState6
        , this.requireMutableState7
        , this.requireMutableState8
        , this.sixthState
        , this.seventhState
        , (LazyListScope) $this$LazyColumn);
  }
}
