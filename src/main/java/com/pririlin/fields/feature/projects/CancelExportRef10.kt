/*
 * Wraps a receiver as a zero-argument callable that casts it to ProjectListViewModel and calls
 * onDismissExportDialogs; any other receiver type throws ClassCastException.
 */
package com.pririlin.fields.feature.projects

import kotlin.jvm.internal.FunctionReferenceImpl

private class CancelExportRef10(receiver: Any) :
    FunctionReferenceImpl(
      0,
      receiver,
      ProjectListViewModel::class.java,
      "onDismissExportDialogs",
      "onDismissExportDialogs()V",
      0,
    ),
    () -> Any? {
  override fun invoke() = (receiver as ProjectListViewModel).onDismissExportDialogs()
}
