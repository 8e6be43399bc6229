/*
 * A MutableLiveData that keeps a weak reference to its latest observing owner, so a new owner's
 * observe call first removes the earlier owner's observers.
 */
package com.solvenix.server.ctsgiant.function.vip

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.lang.ref.WeakReference

class SafeLiveData<T> : MutableLiveData<T>() {
    private var ownerRef: WeakReference<LifecycleOwner>? = null
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Only one owner observes at a time: drop the previous owner's observers
        ownerRef?.get()?.let { removeObservers(it) }
        ownerRef = WeakReference(owner)
        super.observe(owner, observer)
    }


    override fun setValue(value: T) {
        try {
            super.setValue(value)
        } catch (e: Exception) {
            // When the direct set throws, for example when called off the main thread, the value
            // is posted to the main thread instead.
            super.postValue(value)
        }
    }
}
