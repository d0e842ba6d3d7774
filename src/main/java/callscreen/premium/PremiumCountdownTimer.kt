/*
 * Counts down from duration in one-second ticks. On each tick it posts the remaining time as
 * HH:MM:SS text to viewModel.h. When it finishes, it clears viewModel.m and then calls
 * viewModel.b().
 */
package callscreen.premium

import android.os.CountDownTimer
import com.telriro.premium.PremiumViewModel
import java.util.Locale
import java.util.concurrent.TimeUnit

class PremiumCountdownTimer(duration: Long, val viewModel: PremiumViewModel) :
    CountDownTimer(duration, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Hours wrap at 24, so 90,061,000 ms (25 h 1 min 1 s) is shown as 01:01:01.
        val timeLeftFormatted = String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24,
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        )
        // postValue can be called off the main thread; LiveData delivers only the latest posted
        // value.
        viewModel.h.postValue(timeLeftFormatted)
    }

    override fun onFinish() {
        with(viewModel) {
            m = null
            b()
        }
    }
}
