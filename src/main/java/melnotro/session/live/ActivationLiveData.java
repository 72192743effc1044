package melnotro.session.live;

import androidx.lifecycle.MutableLiveData;

/**
 * Reports onActive and onInactive to an optional listener. The listener is a public field and may be replaced or
 * set to null at any time.
 */
public final class ActivationLiveData<T> extends MutableLiveData<T> {
  public ActivationListener listener;

  public interface ActivationListener {
    void onActivated(ActivationLiveData<?> activationLiveData);

    void onDeactivated(ActivationLiveData<?> activationLiveData);
  }

  public ActivationLiveData(ActivationListener activationListener) {
    this.listener = activationListener;
  }

  @Override
  protected void onActive() {
    // The superclass runs first, so the listener sees the state as it is after the call.
    super.onActive();
    ActivationListener activationListener = this.listener;
    if (activationListener != null) {
      activationListener.onActivated(this);
    }
  }

  @Override
  protected void onInactive() {
    super.onInactive();
    ActivationListener activationListener = this.listener;
    if (activationListener != null) {
      activationListener.onDeactivated(this);
    }
  }
}
