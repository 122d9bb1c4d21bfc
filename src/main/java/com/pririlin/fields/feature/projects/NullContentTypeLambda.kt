/*
 * Singleton one-argument function that ignores its item and always returns null.
 */
package com.pririlin.fields.feature.projects

import kotlin.jvm.internal.Lambda

object NullContentTypeLambda : Lambda<Nothing?>(1), (Any?) -> Nothing? {
  override fun invoke(
    item: Any?,
    ) = null
}
