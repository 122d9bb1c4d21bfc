/*
 * Composable closure for the survey screen's right action stack. It captures a list, a nullable
 * Long, a long, four flags, ten function values, a Modifier, a ControllerLayout and three ints. On
 * each invoke it forwards all of them in the same order, plus the Composer and $force arguments,
 * to RightActionStackKt.invokeRightActionStack and returns that call's result.
 */
package com.pririlin.fields.feature.survey;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.layout.ControllerLayout;

public final class SurveyContentLambda implements Function2 {
  public final List showStatusOverlays;

  /**
   * Declared as a boxed Long, so it can hold null, unlike the primitive requireLong1 that follows.
   */
  public final Long isOutOfRange;

  public final long requireLong1;

  public final boolean requireBoolean1;

  public final boolean requireBoolean2;

  public final boolean requireBoolean3;

  public final boolean requireBoolean4;

  /**
   * Eight Function0 fields and two Function1 fields are stored. Several share a type, so
   * reordering same-typed constructor arguments still compiles but wires the wrong callback into
   * the stack.
   */
  public final Function0 flags;

  public final Function0 entriesList;

  public final Function1 onSetActiveObject;

  public final Function0 onRefreshLocations;

  public final Function0 onCloseActiveObject;

  public final Function0 onDeleteActiveObject;

  public final Function1 currentHeading;

  public final Function0 onScreenAdded;

  public final Function0 showLocationSelectionDialog;

  public final Function0 showLocationDetails;

  public final Modifier modifier;

  public final ControllerLayout state;

  /**
   * selectFirstIndex, selectMaxIndex and days are plain ints passed through unchanged; this class
   * does not check their range.
   */
  public final int selectFirstIndex;

  public final int selectMaxIndex;

  public final int days;

  /**
   * Only references are stored, so the same List object is handed on at each invoke, and changes
   * made to it later are visible there.
   */
  public SurveyContentLambda(List showStatusOverlays, Long isOutOfRange, long requireLong1,
      boolean requireBoolean1, boolean requireBoolean2, boolean requireBoolean3,
      boolean requireBoolean4, Function0 flags, Function0 entriesList,
      Function1 onSetActiveObject, Function0 onRefreshLocations,
      Function0 onCloseActiveObject, Function0 onDeleteActiveObject,
      Function1 currentHeading, Function0 onScreenAdded,
      Function0 showLocationSelectionDialog, Function0 showLocationDetails,
      Modifier modifier, ControllerLayout state, int selectFirstIndex, int selectMaxIndex,
      int days) {
    this.showStatusOverlays = showStatusOverlays;
    this.isOutOfRange = isOutOfRange;
    this.requireLong1 = requireLong1;
    this.requireBoolean1 = requireBoolean1;
    this.requireBoolean2 = requireBoolean2;
    this.requireBoolean3 = requireBoolean3;
    this.requireBoolean4 = requireBoolean4;
    this.flags = flags;
    this.entriesList = entriesList;
    this.onSetActiveObject = onSetActiveObject;
    this.onRefreshLocations = onRefreshLocations;
    this.onCloseActiveObject = onCloseActiveObject;
    this.onDeleteActiveObject = onDeleteActiveObject;
    this.currentHeading = currentHeading;
    this.onScreenAdded = onScreenAdded;
    this.showLocationSelectionDialog = showLocationSelectionDialog;
    this.showLocationDetails = showLocationDetails;
    this.modifier = modifier;
    this.state = state;
    this.selectFirstIndex = selectFirstIndex;
    this.selectMaxIndex = selectMaxIndex;
    this.days = days;
  }

  @Override
  public final Object invoke(Object $composer, Object $force) {
    return RightActionStackKt.invokeRightActionStack(this.showStatusOverlays
        , this.isOutOfRange
        , this.requireLong1
        , this.requireBoolean1
        , this.requireBoolean2
        , this.requireBoolean3
        , this.requireBoolean4
        , this.flags
        , this.entriesList
        , this.onSetActiveObject
        , this.onRefreshLocations
        , this.onCloseActiveObject
        , this.onDeleteActiveObject
        , this.currentHeading
        , this.onScreenAdded
        , this.showLocationSelectionDialog
        , this.showLocationDetails
        , this.modifier
        , this.state
        , this.selectFirstIndex
        , this.selectMaxIndex
        , this.days
        , (Composer) $composer
        , (Integer) $force);
  }
}
