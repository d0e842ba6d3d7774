/*
 * Implements LoadReference so that cancelling an image load passes the stored loader and reference
 * to nh0.a.
 */
package app.dispatch2

import com.yandex.div.core.images.LoadReference
import kotlin.jvm.internal.Ref
import yads.nh0

class CancelLoadReference(
    @JvmField val loader: nh0,
    @JvmField val reference: Ref.ObjectRef<*>
) : LoadReference {

    override fun cancel() {
        nh0.a(loader, reference)
    }
}
