package app.track.provider

import android.net.Uri
import app.log.ErrorLogger
import com.oplus.nearx.track.internal.common.content.ContextHolder

/**
 * A contract class contains the Uris to query the [BalanceEventProvider].
 */
object BalanceEventUris {

    /**
     * Evaluated once, on first access. ContextHolder must hold a context by then, because the
     * authority uses the app's package name.
     */
    val CONTENT_URI: Uri = Uri.parse("content://" + ErrorLogger.buildAuthority(ContextHolder.getContext().packageName,
            ".Track.BalanceEventProvider"))
}
