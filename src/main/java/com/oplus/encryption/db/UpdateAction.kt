/*
 * Wraps a DataInfo callback so that invoking this object calls action.
 */
package com.oplus.encryption.db

internal class UpdateAction(val action: (DataInfo) -> Unit) : (DataInfo) -> Unit by action
