package melnotro.session.live;

import androidx.lifecycle.MediatorLiveData;

/**
 * Same pattern as ActivationLiveData, built on MediatorLiveData. The listener is optional, and when it is null
 * onActive and onInactive only run the superclass.
 */
public class ActivationTrackingLiveData extends MediatorLiveData<Object> {
  public ActivationTrackingListener listener;

  public interface ActivationTrackingListener {
    void onActivated(ActivationTrackingLiveData liveData);

    void onDeactivated(ActivationTrackingLiveData liveData);
  }

  public ActivationTrackingLiveData(ActivationTrackingListener activationTrackingListener) {
    this.listener = activationTrackingListener;
  }

  @Override
  protected void onActive() {
    // The superclass runs before the listener is told.
    super.onActive();
    ActivationTrackingListener activationTrackingListener = this.listener;
    if (activationTrackingListener != null) {
      activationTrackingListener.onActivated(this);
    }
  }

  @Override
  protected void onInactive() {
    super.onInactive();
    ActivationTrackingListener activationTrackingListener = this.listener;
    if (activationTrackingListener != null) {
      activationTrackingListener.onDeactivated(this);
    }
  }
}
