/*
 * A SerialDescriptor that builds the wrapped descriptor only when a member first needs it, then
 * forwards calls to it. isInline, isNullable and annotations return fixed values and never trigger
 * the build.
 */
package app.json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * Descriptor that resolves the wrapped descriptor on first use.
 */
internal class LazyJsonDescriptor(producer: () -> SerialDescriptor) : SerialDescriptor {
    @OptIn(ExperimentalSerializationApi::class)
    override val kind: SerialKind
        get() = resolve().kind

    @OptIn(ExperimentalSerializationApi::class)
    override val elementsCount: Int
        get() = resolve().elementsCount

    override val isInline: Boolean
        @OptIn(ExperimentalSerializationApi::class)
        get() = false

    override val isNullable: Boolean
        @OptIn(ExperimentalSerializationApi::class)
        get() = false

    override val annotations: List<Annotation>
        @OptIn(ExperimentalSerializationApi::class)
        get() = emptyList()

    override val serialName: String
        get() = resolve().serialName

    /**
     * Kotlin's default lazy is synchronized, so the producer runs at most once, even when several
     * threads use the descriptor.
     */
    private val lazyDescriptor = lazy(producer)

    private fun resolve() = lazyDescriptor.value

    override fun getElementAnnotations(index: Int): List<Annotation> {
        return resolve().getElementAnnotations(index)
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return resolve().getElementDescriptor(index)
    }

    override fun getElementIndex(name: String): Int {
        return resolve().getElementIndex(name)
    }

    override fun getElementName(index: Int): String {
        return resolve().getElementName(index)
    }

    override fun isElementOptional(index: Int): Boolean {
        return resolve().isElementOptional(index)
    }
}
