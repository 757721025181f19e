/*
 * A no-argument check that always returns false.
 */
package com.oplus.encryption.main.browse.gallery

@JvmField
val PrepareFileUriAlwaysFalse: () -> Boolean = { false }
