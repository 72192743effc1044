package melnotro.session.live;

import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

public abstract class LiveDataUtils {
  // Sets the value directly on the main thread, posts it from any other thread.
  public static final void setValueOnMainThread(MutableLiveData liveData, Object value) {
    Intrinsics.checkNotNullParameter(liveData, "<this>");
    // Compares loopers by identity. A thread without a looper gets null and takes the second
    // branch.
    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
      liveData.setValue(value);
    } else {
      liveData.postValue(value);
    }
  }
}
