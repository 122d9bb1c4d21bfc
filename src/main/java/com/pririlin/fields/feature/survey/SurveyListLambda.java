/*
 * Composable closure for the active-object dropdown. It stores a list, a nullable Long, five
 * callbacks, a Modifier and two ints. Each invoke passes them, with the Composer and $force
 * arguments, to ObjectListKt.showActiveObjectDropdown and returns its result.
 */
package com.pririlin.fields.feature.survey;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SurveyListLambda implements Function2 {
  public final List items;

  public final Long isOutOfRange;

  public final Function1 onClick1;

  public final Function0 flags;

  public final Function0 onAction1;

  public final Function0 onAction2;

  public final Function1 onClick2;

  public final Modifier modifier;

  public final int selectFirstIndex;

  public final int days;

  /**
   * onClick1 and onClick2 are both Function1, and three arguments are Function0, so swapping
   * same-typed arguments compiles but routes clicks to the wrong handler.
   */
  public SurveyListLambda(List items, Long isOutOfRange, Function1 onClick1, Function0 flags,
      Function0 onAction1, Function0 onAction2, Function1 onClick2, Modifier modifier,
      int selectFirstIndex, int days) {
    this.items = items;
    this.isOutOfRange = isOutOfRange;
    this.onClick1 = onClick1;
    this.flags = flags;
    this.onAction1 = onAction1;
    this.onAction2 = onAction2;
    this.onClick2 = onClick2;
    this.modifier = modifier;
    this.selectFirstIndex = selectFirstIndex;
    this.days = days;
  }

  @Override
  public final Object invoke(Object $composer, Object $force) {
    return ObjectListKt.showActiveObjectDropdown(this.items
        , this.isOutOfRange
        , this.onClick1
        , this.flags
        , this.onAction1
        , this.onAction2
        , this.onClick2
        , this.modifier
        , this.selectFirstIndex
        , this.days
        , (Composer) $composer
        , (Integer) $force);
  }
}
