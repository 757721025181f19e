/*
 * Runs a finite state machine. Transitions are stored under a hash of their source state and
 * event. onEvent looks up that pair for the current state, moves to the target state, notifies
 * listeners only on a real change, then runs the transition's action.
 */
package com.oplus.gallery.olivesdk.view

import com.oplus.gallery.olivesdk.util.GLog

class OliveStateMachine(
    initState: OliveState,
) : BaseStateMachine() {

    val transitions = LinkedHashMap<Int, StateProcess>()

    fun addTransition(stateProcess: StateProcess) {
        // Registering the same from/event pair again replaces the earlier transition.
        transitions[arrayOf(stateProcess.from, stateProcess.event).contentHashCode()] = stateProcess
    }

    fun onEvent(event: Event) {
        transitions[arrayOf(state, event).contentHashCode()]?.let {
            if (it.to != state) {
                state = it.to
                listeners.forEach { listener -> listener.onStateChanged() }
            }
            // The action runs even on a self-transition, where listeners are not notified.
            it.func.invoke()
        } ?: GLog.e(TAG, "onEvent: the event: $event cannot match stateProcess. current state: $state", null)
    }

    init {
        state = initState
    }

    companion object {
        private const val TAG = "OliveStateMachine"
    }
}
