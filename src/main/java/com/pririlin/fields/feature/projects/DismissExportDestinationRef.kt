/*
 * Wraps a receiver as a no-argument function that casts it to ProjectListViewModel and calls
 * onDismissExportDestinationPicker; a receiver of another type makes invoke throw.
 */
package com.pririlin.fields.feature.projects

import kotlin.jvm.internal.FunctionReferenceImpl

private class DismissExportDestinationRef(receiver: Any) :
    FunctionReferenceImpl(
      0,
      receiver,
      ProjectListViewModel::class.java,
      "onDismissExportDestinationPicker",
      "onDismissExportDestinationPicker()V",
      0,
    ),
    () -> Any? {
  override fun invoke() = (receiver as ProjectListViewModel).onDismissExportDestinationPicker()
}
