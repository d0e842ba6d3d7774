// Stand-in for AppIntro (com.github.appintro): a pager of slide fragments with Skip, Next and Done buttons.
package com.github.appintro

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dradadex.callscreen.R

abstract class AppIntroBase : AppCompatActivity() {
    private val slides = ArrayList<Fragment>()
    private var showProgress = false
    private var lastPosition = 0

    lateinit var pager: ViewPager
    private lateinit var skipButton: Button
    private lateinit var nextButton: Button
    private lateinit var doneButton: Button
    private lateinit var indicator: TextView

    private val adapter by lazy {
        object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = slides.size
            override fun getItem(position: Int): Fragment = slides[position]
        }
    }

    /** When false the Skip button is hidden, so the user must reach the last slide and press Done. */
    var isSkipButtonEnabled: Boolean = true
        set(value) {
            field = value
            updateButtons()
        }

    val currentFragment: Fragment?
        get() = if (::pager.isInitialized) slides.getOrNull(pager.currentItem) else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.appintro_layout)
        pager = findViewById<ViewPager>(R.id.appintro_pager)
        skipButton = findViewById<Button>(R.id.appintro_skip)
        nextButton = findViewById<Button>(R.id.appintro_next)
        doneButton = findViewById<Button>(R.id.appintro_done)
        indicator = findViewById<TextView>(R.id.appintro_indicator)
        pager.adapter = adapter
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val old = slides.getOrNull(lastPosition)
                lastPosition = position
                updateButtons()
                onSlideChanged(old, slides.getOrNull(position))
            }
        })
        skipButton.setOnClickListener { onSkipPressed(currentFragment) }
        // Next moves on without asking the slide's SlidePolicy, which the real AppIntro checks
        // before leaving a slide.
        nextButton.setOnClickListener { goToNextSlide() }
        doneButton.setOnClickListener { onDonePressed(currentFragment) }
        updateButtons()
    }

    fun addSlide(fragment: Fragment) {
        slides.add(fragment)
        if (::pager.isInitialized) adapter.notifyDataSetChanged()
        updateButtons()
    }

    /** Shows "slide / count" between the buttons. */
    fun setProgressIndicator() {
        // The real AppIntro draws a progress bar here rather than this "slide / count" text.
        showProgress = true
        updateButtons()
    }

    fun goToNextSlide() {
        if (pager.currentItem < slides.size - 1) pager.currentItem = pager.currentItem + 1
    }

    protected open fun onDonePressed(currentFragment: Fragment?) {}

    protected open fun onSkipPressed(currentFragment: Fragment?) {}

    protected open fun onSlideChanged(oldFragment: Fragment?, newFragment: Fragment?) {}

    private fun updateButtons() {
        if (!::pager.isInitialized) return
        val last = pager.currentItem >= slides.size - 1
        skipButton.visibility = if (isSkipButtonEnabled && !last) View.VISIBLE else View.INVISIBLE
        nextButton.visibility = if (last) View.GONE else View.VISIBLE
        doneButton.visibility = if (last) View.VISIBLE else View.GONE
        indicator.visibility = if (showProgress) View.VISIBLE else View.INVISIBLE
        indicator.text = if (slides.isEmpty()) "" else "${pager.currentItem + 1} / ${slides.size}"
    }
}
