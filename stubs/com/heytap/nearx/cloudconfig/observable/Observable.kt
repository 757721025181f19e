// Stand-in for the cloud-config SDK's observable: hands a config value to its subscribers, again on each update.
package com.heytap.nearx.cloudconfig.observable

import java.util.concurrent.CopyOnWriteArrayList

class Observable<T>(private val source: () -> T) {
    private var scheduler: Scheduler? = null
    private val subscribers = CopyOnWriteArrayList<Pair<(T) -> Unit, (Throwable) -> Unit>>()

    fun subscribeOn(scheduler: Scheduler): Observable<T> = apply { this.scheduler = scheduler }

    fun subscribe(next: (T) -> Unit, error: (Throwable) -> Unit): Disposable {
        val subscriber = next to error
        subscribers.add(subscriber)
        deliver(subscriber)
        return object : Disposable {
            override fun dispose() {
                subscribers.remove(subscriber)
            }
        }
    }

    /** Reads the value again and hands it to every subscriber. */
    fun emit() = subscribers.forEach { deliver(it) }

    private fun deliver(subscriber: Pair<(T) -> Unit, (Throwable) -> Unit>) {
        val task = Runnable {
            try {
                subscriber.first(source())
            } catch (e: Exception) {
                subscriber.second(e)
            }
        }
        scheduler?.executor?.execute(task) ?: task.run()
    }
}
