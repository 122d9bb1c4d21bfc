/*
 * Turns a receiver into a zero-argument callable that casts it to ProjectListViewModel and calls
 * onConfirmExportAgain, throwing ClassCastException for other types.
 */
package com.pririlin.fields.feature.projects

import kotlin.jvm.internal.FunctionReferenceImpl

private class ConfirmExportAgainRef(receiver: Any) :
    FunctionReferenceImpl(
      0,
      receiver,
      ProjectListViewModel::class.java,
      "onConfirmExportAgain",
      "onConfirmExportAgain()V",
      0,
    ),
    () -> Any? {
  override fun invoke() = (receiver as ProjectListViewModel).onConfirmExportAgain()
}
