package shield

import android.util.Log

object ShieldLog {
    /** Extra debug output of the key checks; off unless a caller turns it on. */
    @JvmField
    var debug = false

    @JvmStatic
    fun error(message: String) {
        Log.e("Shield", message)
    }
}
