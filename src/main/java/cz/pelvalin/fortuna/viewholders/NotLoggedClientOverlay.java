/*
 * Keeps an overlay fragment in step with the user state. Each emission of the user view model's
 * state flow, and each ON_RESUME, runs updateOverlay, which removes the overlay when isAdult() is
 * true and adds a NotLoggedClientOverlayFragment when it is false. The overlay is found and added
 * under the tag translationKey in the host fragment's FragmentManager, so that tag lookup decides
 * between adding and removing. The annotated ON_RESUME and ON_DESTROY handlers run only once this
 * object has been added as an observer to a lifecycle; ON_DESTROY removes any overlay still
 * present.
 */
package cz.pelvalin.fortuna.viewholders;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import cz.pelvalin.fortuna.fragments.NotLoggedClientOverlayFragment;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.UserRepository;
import cz.pelvalin.fortuna.viewmodel.UserViewModel;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleObserver;

/**
 * View holder that manages showing and hiding of not logged client overlay.
 */
public class NotLoggedClientOverlay implements LifecycleObserver {
    /**
     * Associated fragment.
     */
    public final Fragment fragment;
    /**
     * Translation key, also used as the tag of the overlay fragment.
     */
    public final String translationKey;
    /**
     * User view model which we observe and manage the displaying and hiding of overlay for.
     */
    public final UserViewModel userViewModel;
    /**
     * Live data of the user state observed by this overlay.
     */
    public LiveData<UserRepository.UserEvent> userLiveData;

    /**
     * Observation starts at construction with fragment as the LifecycleOwner, so LiveData delivers
     * events only while the fragment is at least started and drops the observer when the fragment
     * is destroyed.
     */
    public NotLoggedClientOverlay(final Fragment fragment, final String translationKey, final UserViewModel userViewModel) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(translationKey, "translationKey");
        Intrinsics.checkNotNullParameter(userViewModel, "userViewModel");
        this.fragment = fragment;
        this.translationKey = translationKey;
        this.userViewModel = userViewModel;
        // asLiveData collects the flow only while this LiveData has an active observer; nothing
        // else here reads the flow.
        userLiveData = FlowLiveDataConversions.asLiveData(this.userViewModel.getUserStateFlow());
        userLiveData.observe(fragment, userEvent -> onUserStateChanged(this, userEvent));
    }

    /**
     * The event argument is ignored, so every emission, even one equal to the last, triggers a
     * full re-check that reads isAdult() from the view model.
     */
    public static final void onUserStateChanged(final NotLoggedClientOverlay this$0, final UserRepository.UserEvent userEvent) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.updateOverlay();
    }

    /**
     * Acts only on a mismatch, judged from isAdult() alone: it removes an overlay that exists or
     * adds one that is absent. When the fragment has no FragmentManager, overlayFragment stays
     * null and neither branch changes anything.
     */
    public void updateOverlay() {
        // Find the overlay fragment in the current fragment manager.
        final FragmentManager fragmentManager = fragment.getFragmentManager();
        Fragment overlayFragment = null;
        if (fragmentManager != null) {
            overlayFragment = fragmentManager.findFragmentByTag(translationKey);
        }
        if (userViewModel.isAdult()) {
            // If logged in user, remove the overlay.
            if (overlayFragment != null) {
                final FragmentManager transactionManager = fragment.getFragmentManager();
                if (transactionManager != null) {
                    final FragmentTransaction fragmentTransaction = transactionManager.beginTransaction();
                    final FragmentTransaction fragmentTransaction1;
                    if (fragmentTransaction != null) {
                        fragmentTransaction1 = fragmentTransaction.remove(overlayFragment);
                    } else {
                        fragmentTransaction1 = null;
                    }
                    if (fragmentTransaction1 != null) {
                        // commit() schedules the removal on the manager instead of running it at
                        // once.
                        fragmentTransaction1.commit();
                    }
                }
            }
        } else {
            // Not logged in user.
            if (overlayFragment == null) {
                // If no overlay present, add it.
                final FragmentManager transactionManager = fragment.getFragmentManager();
                if (transactionManager != null) {
                    final FragmentTransaction fragmentTransaction = transactionManager.beginTransaction();
                    final FragmentTransaction fragmentTransaction1;
                    if (fragmentTransaction != null) {
                        // translationKey goes both to the overlay instance and into its tag, which
                        // is the tag findFragmentByTag searches on the next call and in onDestroy.
                        fragmentTransaction1 = fragmentTransaction.add(R.id.frameLayout_navigation, NotLoggedClientOverlayFragment.Companion.newInstance(translationKey), translationKey);
                    } else {
                        fragmentTransaction1 = null;
                    }
                    if (fragmentTransaction1 != null) {
                        fragmentTransaction1.commit();
                    }
                }
            }
        }
    }

    /**
     * Stop observing.
     */
    public final void stopObserving() {
        // After this, flow emissions no longer reach updateOverlay, but onResume still calls it.
        userLiveData.removeObservers(fragment);
    }

    /**
     * Uses commitAllowingStateLoss because by destroy time the host state may already be saved.
     * Returns the boxed transaction id from that call, or null when there is no FragmentManager or
     * no overlay under the tag.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final Integer onDestroy() {
        final FragmentManager fragmentManager = fragment.getFragmentManager();
        Integer roleTransaction = null;
        if (fragmentManager != null) {
            final Fragment overlayFragment = fragmentManager.findFragmentByTag(translationKey);
            if (overlayFragment != null) {
                final FragmentManager transactionManager = fragment.getFragmentManager();
                if (transactionManager != null) {
                    final FragmentTransaction fragmentTransaction = transactionManager.beginTransaction();
                    if (fragmentTransaction != null) {
                        final FragmentTransaction fragmentTransaction1 = fragmentTransaction.remove(overlayFragment);
                        if (fragmentTransaction1 != null) {
                            roleTransaction = fragmentTransaction1.commitAllowingStateLoss();
                        }
                    }
                }
            }
        }
        return roleTransaction;
    }

    /**
     * Re-checks on every resume, whether or not the flow has emitted since the last check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        updateOverlay();
    }

}
