/*
 * Keeps a page indicator and a card preference in step with a ViewPager2. Each selected page's
 * position is passed to both, and an accessibility event is sent. While a page scrolls, the offset
 * and position go to the indicator.
 */
package app.ui.widget

import androidx.viewpager2.widget.ViewPager2
import com.garberex.appcompat.card.COUICardInstructionPreference
import com.garberex.appcompat.indicator.COUIPageIndicator

class PagerIndicatorListener(val indicator: COUIPageIndicator, val preference: COUICardInstructionPreference) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        indicator.c.x = position
        indicator.sendAccessibilityEvent(4)
        preference.z0 = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator.javaClass
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

        indicator.a(positionOffset, position)
    }

}
