/*
 * Forwards each WindowFeature it receives to the feature's b field, picking the update call that
 * fits the calling thread. The cast throws on null or on any other type.
 */
package ui.responsive

import android.os.Looper
import com.garberex.component.responsiveui.ResponsiveUIFeature
import com.garberex.component.responsiveui.status.WindowFeature
import java.util.function.Consumer

class WindowFeatureConsumer(@JvmField val feature: ResponsiveUIFeature) : Consumer<Any?> {

    override fun accept(`t`: Any?) {
        val windowFeature: WindowFeature = `t` as WindowFeature
        // On the main thread setValue applies the value at once; from any other thread postValue
        // is used.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            feature.b.setValue(windowFeature)
        } else {
            feature.b.postValue(windowFeature)
        }
    }
}
