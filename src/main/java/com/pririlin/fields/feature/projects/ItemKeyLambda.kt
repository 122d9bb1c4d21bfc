/*
 * Turns a per-item key function into an index-based one by applying it to items[index].
 */
package com.pririlin.fields.feature.projects

import kotlin.jvm.internal.Lambda

class ItemKeyLambda(
  private val key: (Any?) -> Any,
  private val items: List<Any?>,
  ) : Lambda<Any>(1), (Int) -> Any {
  override fun invoke(index: Int): Any = key(items[index])
}
