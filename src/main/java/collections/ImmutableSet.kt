/*
 * Declares a covariant read-only set. Single-element add and remove return a ChangedSet, bulk
 * operations return a new ImmutableSet, and @UnsafeVariance lets E appear as a parameter.
 */
package collections

import persistent.ChangedSet
import persistent.SetBuilder

interface ImmutableSet<out E> : Set<E> {
    fun builder(): SetBuilder<@UnsafeVariance E>

    fun add(element: @UnsafeVariance E): ChangedSet<@UnsafeVariance E>

    fun addAll(elements: Collection<@UnsafeVariance E>): ImmutableSet<E>

    fun remove(element: @UnsafeVariance E): ChangedSet<@UnsafeVariance E>

    fun removeAll(elements: Collection<@UnsafeVariance E>): ImmutableSet<E>
}
