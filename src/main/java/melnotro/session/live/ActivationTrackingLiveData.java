package melnotro.session.live;

import androidx.lifecycle.MediatorLiveData;

/**
 * Same pattern as ActivationLiveData, built on MediatorLiveData. The listener is optional, and when it is null k
 * and l only run the superclass.
 */
public class ActivationTrackingLiveData extends p {
  public ActivationTrackingListener listener;

  public interface ActivationTrackingListener {
    void onActivated(ActivationTrackingLiveData liveData);

    void onDeactivated(ActivationTrackingLiveData liveData);
  }

  public ActivationTrackingLiveData(ActivationTrackingListener activationTrackingListener) {
    this.listener = activationTrackingListener;
  }

  @Override // melnotro.z4.p
  public void k() {
    // The superclass runs before the listener is told.
    super.k();
    ActivationTrackingListener activationTrackingListener = this.listener;
    if (activationTrackingListener != null) {
      activationTrackingListener.onActivated(this);
    }
  }

  @Override // melnotro.z4.p
  public void l() {
    super.l();
    ActivationTrackingListener activationTrackingListener = this.listener;
    if (activationTrackingListener != null) {
      activationTrackingListener.onDeactivated(this);
    }
  }
}
