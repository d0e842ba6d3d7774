/*
 * Gathers several unrelated callback roles in one class. It checks that a Long lies in 0..360 and
 * that a list is not empty. It logs failures under the PremiumHelper tag and builds extractors
 * through kv1.d(). It also acts as an analytics event that does nothing.
 */
package app.dispatch2

import androidx.media3.common.Format
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.google.android.gms.tasks.OnFailureListener
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.ValueValidator
import timber.log.Timber
import yads.kv1
import yads.mq0
import yads.rq0

class DegreesValidator(@JvmField val type: Int) : rq0, ValueValidator<Long>, ListValidator<Any>,
    OnFailureListener, ListenerSet.Event<AnalyticsListener> {

    /**
     * The three arguments are ignored; an object made this way always has type 6.
     */
    constructor(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        evaluation: DecoderReuseEvaluation
    ) : this(6)

    override fun createExtractors_3(): Array<mq0> = kv1.d()

    // The listener is not notified.
    override fun invoke(listener: AnalyticsListener) {
    }

    /**
     * Both bounds are inclusive: 0 and 360 pass, while -1 and 361 fail.
     */
    override fun isValid(value: Long): Boolean = value >= 0L && value <= 360L

    override fun onFailure(it: Exception) {
        Timber.tag("PremiumHelper")
        Timber.e(it)
    }

    override fun isValid(list: List<Any>): Boolean {
        return when (type) {
            // Both branches require at least one element, so type never changes the result.
            2 -> list.size >= 1
            else -> list.size >= 1
        }
    }

    companion object {
        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, value: Long, suffix: String): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }
    }
}
