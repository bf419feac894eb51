/*
 * Kotlin-lambda shortcuts for observing LiveData with a lifecycle owner, plus a setter that defers
 * assigning a MutableLiveData value to a later main-thread pass through runOnMainThread.
 */
package app.core.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

inline fun <T, reified L : LiveData<T>> LifecycleOwner.observe(liveData: L, crossinline body: (T) -> Unit) {
    liveData.observe(this) { value ->
        body(value)
    }
}

fun <T> LifecycleOwner.observeWith(liveData: LiveData<T>, body: (T) -> Unit) {
    liveData.observe(this) { value -> body(value) }
}

fun <T : Any> MutableLiveData<T>.postValueOnMain(newValue: T) {
    runOnMainThread {
        value = newValue
    }
}
