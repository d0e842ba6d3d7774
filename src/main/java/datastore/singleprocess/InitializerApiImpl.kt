/*
 * Lets initialization code transform the store's value under a shared mutex until initialization
 * finishes. The lock, the initialized flag and the value holder are references handed in from
 * outside, so changes made here are seen by their owner.
 */
package datastore.singleprocess

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class InitializerApiImpl<T>(
    private val mutex: Mutex,
    private val initialized: Ref.BooleanRef,
    private val valueRef: Ref.ObjectRef<T>,
    private val store: SingleProcessDataStore<T>
) : InitializerApi<T> {

    override suspend fun updateData(transform: TransformFunction<T>): T {
        mutex.withLock {
            check(!initialized.element) {
                "InitializerApi.updateData should not be " +
                    "called after initialization is complete."
            }

            val newData = transform(valueRef.element)
            // Only a value that differs by equals is passed to writeData, and the holder is
            // updated after that call returns, so a throwing write leaves the old value in place.
            if (newData != valueRef.element) {
                store.writeData(newData)
                valueRef.element = newData
            }

            return valueRef.element
        }
    }
}
