/*
 * Adapts a per-item content-type function to index-based lookup by applying it to items[index]; an
 * out-of-range index throws.
 */
package com.pririlin.fields.feature.projects

import kotlin.jvm.internal.Lambda

class ItemContentTypeLambda(
  private val contentType: (Any?) -> Any?,
  private val items: List<Any?>,
  ) : Lambda<Any?>(1), (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
