/*
 * Callback with one argument-free onFinished hook and no return value.
 */
package com.oplus.encryption.common.repository

interface DataChangeObserver {
    fun onFinished()
}
