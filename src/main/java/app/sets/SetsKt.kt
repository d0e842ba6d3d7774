/*
 * Helpers for building sets: a throwing null check, a builder finisher, and factories that fill
 * LinkedHashSet instances, so iteration follows insertion order.
 */
package app.sets

import builders.HashSetBuilder
import collections.Capacities
import collections.EmptySets
import java.util.Collections

fun Any?.requireNonNull(message: String) {
  if (this == null) throw IllegalArgumentException(message)
}

// Finishes the builder; an empty result is replaced by the shared empty set.
fun HashSetBuilder.orEmptyFallback(): HashSetBuilder {
  val backing = this.backing
  backing.build()
  return if (backing.size > 0) this else HashSetBuilder.EMPTY
}

fun <T> toLinkedSet(vararg elements: T): Set<T> =
  elements.toCollection(LinkedHashSet(Capacities.capacityFor(elements.size)))

operator fun <T> Set<T>.plus(elements: Iterable<T>): LinkedHashSet<T> {
  // A non-Collection Iterable has no size, so capacity is guessed as twice this set's size: 3
  // elements plus a 4-item list asks capacityFor(7), plus a plain Iterable asks capacityFor(6).
  val elementsSize = if (elements is Collection<*>) elements.size else null
  val result = LinkedHashSet<T>(
    Capacities.capacityFor(if (elementsSize != null) size + elementsSize else size * 2)
  )
  result.addAll(this)
  result.addAll(elements)
  return result
}

fun <T> T.singletonSet(): Set<T> = Collections.singleton(this)

fun <T> setOfElements(vararg elements: T): Set<T> =
  when (elements.size) {
    0 -> EmptySets.empty
    1 -> elements[0].singletonSet()
    else -> elements.toCollection(LinkedHashSet(Capacities.capacityFor(elements.size)))
  }
