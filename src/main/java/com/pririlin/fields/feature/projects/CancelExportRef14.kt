/*
 * Exposes onDismissExportDialogs of a bound ProjectListViewModel as a zero-argument callable; the
 * receiver is cast on each invoke, failing if it isn't that type.
 */
package com.pririlin.fields.feature.projects

import kotlin.jvm.internal.FunctionReferenceImpl

private class CancelExportRef14(receiver: Any) :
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
