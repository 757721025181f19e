package com.oplus.encryption.common.utils

/**
 * Whether the entry screen has sent the user to the system screen that sets the privacy password.
 */
object PasswordGuideState {
    @JvmField
    var passwordGuideStarted = false

    @JvmField
    var passwordGuidePending = false
}
