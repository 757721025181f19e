package com.oplus.gallery.olivesdk.view

/**
 * Holds the current state and the listeners told about each state change.
 */
open class BaseStateMachine {
    lateinit var state: OliveState

    val listeners = mutableListOf<StateChangedListener>()

    fun interface StateChangedListener {
        fun onStateChanged()
    }
}
