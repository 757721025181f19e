/*
 * Makes each observer miss the first value it is sent, and drops values set while nothing is
 * actively observing. observe and observeForever look up or create a wrapper in observerMap, keyed
 * by the caller's observer. Registering the same observer again therefore reuses its wrapper,
 * whose first dispatch is already spent. removeObserver and removeObservers go through the same
 * map, so they unregister the wrapper rather than the raw observer.
 */
package com.oplus.encryption.main.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

// Starts with a null value; the wrappers swallow the first dispatch they receive.
@Suppress("UNCHECKED_CAST")
class SingleLiveEvent<T> : MutableLiveData<T>(null as T) {
    private val observerMap: ConcurrentHashMap<Observer<in T>, ObserverWrapper> = ConcurrentHashMap<Observer<in T>, ObserverWrapper>()

    inner class ObserverWrapper(private val target: Observer<in T>) : Observer<T> {
        private var pending: Boolean = true

        override fun onChanged(value: T) {
            if (pending) {
                pending = false
            } else {
                target.onChanged(value)
            }
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        var wrapper = observerMap[observer]
        if (null == wrapper) {
            wrapper = ObserverWrapper(observer)
            observerMap[observer] = wrapper
        }
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        var wrapper = observerMap[observer]
        if (null == wrapper) {
            wrapper = ObserverWrapper(observer)
            observerMap[observer] = wrapper
        }
        super.observeForever(wrapper)
    }

    override fun postValue(value: T) {
        // With no active observer the value is discarded rather than stored, so an observer added
        // later never receives it.
        if (hasActiveObservers()) {
            super.postValue(value)
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = observerMap.remove(observer)
        if (null == wrapper) {
            // Handles a wrapper passed in directly: it is dropped from the map by identity and
            // then unregistered itself.
            observerMap.values.removeAll { it === observer }
            super.removeObserver(observer)
        } else {
            super.removeObserver(wrapper)
        }
    }

    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
        observerMap.clear()
    }

    override fun setValue(value: T) {
        if (hasActiveObservers()) {
            super.setValue(value)
        }
    }
}
