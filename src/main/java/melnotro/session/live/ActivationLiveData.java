package melnotro.session.live;

import androidx.lifecycle.MutableLiveData;

/**
 * Reports k and l to an optional listener. The listener is a public field and may be replaced or
 * set to null at any time.
 */
public final class ActivationLiveData extends r {
  public ActivationListener listener;

  public interface ActivationListener {
    void onActivated(ActivationLiveData activationLiveData);

    void onDeactivated(ActivationLiveData activationLiveData);
  }

  public ActivationLiveData(ActivationListener activationListener) {
    this.listener = activationListener;
  }

  @Override // melnotro.z4.r
  public void k() {
    // The superclass runs first, so the listener sees the state as it is after the call.
    super.k();
    ActivationListener activationListener = this.listener;
    if (activationListener != null) {
      activationListener.onActivated(this);
    }
  }

  @Override // melnotro.z4.r
  public void l() {
    super.l();
    ActivationListener activationListener = this.listener;
    if (activationListener != null) {
      activationListener.onDeactivated(this);
    }
  }
}
