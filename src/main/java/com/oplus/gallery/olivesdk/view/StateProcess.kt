/*
 * Describes one transition from one state to another on an event; func runs afterwards.
 */
package com.oplus.gallery.olivesdk.view

data class StateProcess(
    val from: OliveState,
    val to: OliveState,
    val event: Event,
    val func: () -> Unit,
)
