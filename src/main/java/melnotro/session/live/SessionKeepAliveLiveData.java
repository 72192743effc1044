/*
 * Publishes a rising tick count as LiveData while the user stays logged in. scheduleTimeout queues
 * one delayed main-thread message. The handler callback checks the login state, increments
 * tickCount, publishes it and queues the next message. Ticks begin only after a scheduleTimeout
 * call.
 */
package melnotro.session.live;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.LiveData;

import cz.pelvalin.fortuna.repository.UserRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SessionKeepAliveLiveData extends LiveData<Integer> {
  public static final Companion Companion = new Companion(null);
  public static final int stable = 8;
  public final Handler handler;
  public final UserRepository userRepository;
  /**
   * Starts at 0, so the first published value is 1. It is never reset, so counting continues when
   * the schedule restarts.
   */
  public int tickCount;

  public SessionKeepAliveLiveData(UserRepository userRepository) {
    Intrinsics.checkNotNullParameter(userRepository, "userRepository");
    this.userRepository = userRepository;
    this.handler =
        new Handler(
            Looper.getMainLooper(),
            new Handler.Callback() {
              // Emits the next tick and reschedules itself in an hour while the user is logged in.
              @Override // android.os.Handler.Callback
              public boolean handleMessage(Message message) {
                boolean isTickMessage = false;
                boolean handled = false;
                if (message != null && message.what == 61453) {
                  isTickMessage = true;
                }
                // A message with another code, or a logged-out user, returns false. When the user
                // is logged out no next tick is queued, so ticking stops until scheduleTimeout
                // runs again.
                if (!isTickMessage || !SessionKeepAliveLiveData.this.userRepository.isLogged()) {
                  return handled;
                }
                SessionKeepAliveLiveData sessionKeepAliveLiveData = SessionKeepAliveLiveData.this;
                int count = sessionKeepAliveLiveData.tickCount + 1;
                sessionKeepAliveLiveData.tickCount = count;
                // setValue is allowed here because the handler runs on the main looper.
                SessionKeepAliveLiveData.this.setValue(Integer.valueOf(count));
                SessionKeepAliveLiveData.this.scheduleTimeout(3600000L);
                return true;
              }
            });
  }

  public final void scheduleTimeout(long milisFromNow) {
    // Clearing queued ticks first keeps at most one pending. A negative delay therefore only
    // cancels: scheduleTimeout(-1) stops ticking, while scheduleTimeout(0) queues a tick at once.
    this.handler.removeMessages(61453);
    if (milisFromNow >= 0) {
      Handler handler = this.handler;
      handler.sendMessageDelayed(handler.obtainMessage(61453), milisFromNow);
    }
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
