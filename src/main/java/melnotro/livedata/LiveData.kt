package melnotro.livedata

import androidx.lifecycle.MutableLiveData
import melnotro.session.live.LiveDataUtils

/** Sets the value at once on the main thread, posts it from any other thread. */
fun <T> MutableLiveData<T>.setValueOnMainThread(value: T) = LiveDataUtils.setValueOnMainThread(this, value)

fun <T> MutableLiveData<T>.setOrPost(value: T) = setValueOnMainThread(value)

fun <T> MutableLiveData<T>.updateValue(value: T) = setValueOnMainThread(value)
