/*
 * Routes addSuppressed to Throwable's own method when the SDK level is unknown or at least KitKat,
 * and to the SuppressionHelper implementation on older levels. The level is read once, by
 * reflection.
 */
package util.suppress

import android.os.Build

import app.util.SuppressionHelper

open class SuppressingThrowable : SuppressionHelper() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (SdkVersion.sdkInt == null || SdkVersion.sdkInt!! >= Build.VERSION_CODES.KITKAT) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private object SdkVersion {
        /**
         * A missing class or field, a non-Int value or a value of 0 or less all give null, which
         * is treated as a new enough level.
         */
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null)
                .let { it as? Int }
                ?.takeIf { it > 0 }
        }.getOrNull()
    }
}
