/*
 * Supplies the first intro slide by inflating its fixed layout without attaching it to the
 * container; the slide keeps no state, so nothing is saved.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.dradadex.callscreen.R

class IntroSlideOneFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.appintro_slide_1, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing to save for this slide.
    }
}
