/*
 * Hosts a stack of child screens in the R.id.frameLayout_navigation container of
 * R.layout.fragment_navhost, managed through the child FragmentManager. The Companion factories
 * store deepLink, navOptions and rootId arguments, which openInitialScreen reads from both
 * onCreate and onResume. The rootCreated flag, saved with the instance state and cleared in
 * onDestroy, makes it add the first screens only once, and only after ConfigurationManager reports
 * a configuration. addFragment and replaceFragment push screens, while handleBack either empties
 * the whole child stack or lets the top NavigationFragment go back in itself. backStackListener,
 * registered from onStart to onStop, keeps the toolbar navigation button in step with the stack.
 */
package app.navhost;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cz.pelvalin.fortuna.ExtensionsKt;
import cz.pelvalin.fortuna.fragments.base.NavigationFragment;
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.utils.navigation.Navigation;

import melnotro.callbacks3.ToolbarHost;

import java.util.List;

public final class NavHostFragment extends Fragment {
    /**
     * True once openInitialScreen has run its body for this instance, and also when restored from
     * saved state, so the children the manager restores are not joined by a second root.
     */
    public boolean rootCreated;
    public static final Companion Companion = new Companion();
    /**
     * Kept in a field so that addOnBackStackChangedListener in onStart and removeOnBackStackChangedListener in onStop get the same instance.
     */
    public final FragmentManager.OnBackStackChangedListener backStackListener = () -> onChildBackStackChanged(this);

    public static final class Companion {
        public Companion() {
        }

        /**
         * With a null uri no arguments are set, so getArguments() is null and openInitialScreen
         * falls to the tab path with tabRootId 0, adding fragmentForTab(0) if that is non-null.
         * The Bundle capacity of 2 or 1 only sizes it for the keys stored.
         */
        public static NavHostFragment newDeepLinkInstance(Uri uri, Bundle navOptions) {
            NavHostFragment navHostFragment = new NavHostFragment();
            if (uri != null) {
                Bundle arguments = new Bundle(navOptions != null ? 2 : 1);
                ExtensionsKt.putUri(arguments, "deepLink", uri);
                if (navOptions != null) {
                    arguments.putBundle("navOptions", navOptions);
                }
                navHostFragment.setArguments(arguments);
            }
            return navHostFragment;
        }

        public static NavHostFragment newInstance(int rootId) {
            NavHostFragment navHostFragment = new NavHostFragment();
            Bundle arguments = new Bundle(1);
            arguments.putInt("rootId", rootId);
            navHostFragment.setArguments(arguments);
            return navHostFragment;
        }

        /**
         * rootId is stored even when uri is null, and navOptions is dropped in that case. With a
         * uri and a non-zero rootId that has a tab screen, openInitialScreen adds the tab root and
         * then the deep-link screen; the second addFragment runs the first transaction, finds the
         * root in the container and adds a back-stack entry, so going back from the deep link
         * returns to the tab root.
         */
        public static NavHostFragment newInstanceWithLink(int rootId, Uri uri, Bundle navOptions) {
            NavHostFragment navHostFragment = new NavHostFragment();
            Bundle arguments = new Bundle();
            if (uri != null) {
                ExtensionsKt.putUri(arguments, "deepLink", uri);
                if (navOptions != null) {
                    arguments.putBundle("navOptions", navOptions);
                }
            }
            arguments.putInt("rootId", rootId);
            navHostFragment.setArguments(arguments);
            return navHostFragment;
        }
    }

    public interface TitleListener {
        void setTitle(String title);
    }

    // Shows the toolbar's navigation button only while the child back stack is not empty.
    public static final void onChildBackStackChanged(NavHostFragment navHostFragment) {
        Activity activity = navHostFragment.getActivity();
        // getActivity() is null while detached and instanceof is false for null, so nothing
        // happens then or when the activity is not a ToolbarHost.
        ToolbarHost toolbarHost = activity instanceof ToolbarHost ? (ToolbarHost) activity : null;
        if (toolbarHost != null) {
            toolbarHost.setNavigationVisible(navHostFragment.getChildFragmentManager().getBackStackEntryCount() > 0);
        }
    }

    /**
     * Bit 2 of the mask replaces backStackName with null, and marker is ignored. Every caller in this class
     * passes 2, so the tag is always null.
     */
    public static void addFragment$default(NavHostFragment navHostFragment, Fragment fragment, String backStackName, int mask, Object marker) {
        if ((mask & 2) != 0) {
            backStackName = null;
        }
        navHostFragment.addFragment(fragment, backStackName);
    }

    /**
     * The result is the same whether executePendingTransactions() throws or not; the try only keeps a Throwable from executePendingTransactions()
     * from escaping.
     */
    public final boolean hasChildBackStack() {
        try {
            // Runs commits still queued by commit(), so the count below includes them.
            getChildFragmentManager().executePendingTransactions();
        } catch (Throwable unused) {
            return getChildFragmentManager().getBackStackEntryCount() > 0;
        }
        return getChildFragmentManager().getBackStackEntryCount() > 0;
    }

    /**
     * Bit 4 of the mask replaces backStackName with null; popUpToName is passed on unchanged.
     */
    public static void replaceFragment$default(NavHostFragment navHostFragment, Fragment fragment, String popUpToName, String backStackName, int mask, Object marker) {
        if ((mask & 4) != 0) {
            backStackName = null;
        }
        navHostFragment.replaceFragment(fragment, popUpToName, backStackName);
    }

    public final void openInitialScreen() {
        int tabRootId = 0;
        // Both conditions are rechecked on every call; without a configuration nothing is added
        // and rootCreated stays false, so the later call from onResume can still build the screen.
        if (ConfigurationManager.INSTANCE.isConfiguration() && !this.rootCreated) {
            Bundle arguments = getArguments();
            Uri uri = arguments != null ? ExtensionsKt.getUri(arguments, "deepLink") : null;
            Bundle arguments2 = getArguments();
            // getInt yields 0 when the key is absent, so rootId is null only when there are no
            // arguments at all.
            Integer rootId = arguments2 != null ? Integer.valueOf(arguments2.getInt("rootId", 0)) : null;
            if (uri != null) {
                Navigation navigation = Navigation.INSTANCE;
                Bundle arguments3 = getArguments();
                Fragment deepLinkFragment = navigation.resolveFragment(uri, arguments3 != null ? arguments3.getBundle("navOptions") : null, null);
                // A rootId of 0, or one with no tab screen, puts nothing under the deep-link
                // screen.
                if (rootId != null && rootId.intValue() != 0 && navigation.fragmentForTab(rootId) != null) {
                    addFragment$default(this, navigation.fragmentForTab(rootId), null, 2, null);
                }
                if (deepLinkFragment != null) {
                    addFragment$default(this, deepLinkFragment, null, 2, null);
                } else {
                    // When the deep link resolves to no fragment the hosting activity is finished,
                    // and rootCreated is still set to true below.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            } else {
                if (rootId != null) {
                    tabRootId = rootId.intValue();
                }
                // A tab without a screen stays empty.
                Fragment root = Navigation.INSTANCE.fragmentForTab(tabRootId);
                if (root != null) {
                    addFragment$default(this, root, null, 2, null);
                }
            }
            this.rootCreated = true;
        }
    }

    /**
     * Does nothing while isStateSaved() is true. backStackName reaches addToBackStack() only when the container already holds a
     * fragment, so the first fragment added never uses it.
     */
    public final void addFragment(Fragment fragment, String backStackName) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        // A commit after the state is saved would throw IllegalStateException, so the request is
        // dropped rather than queued and the fragment passed in is not shown.
        if (childFragmentManager.isStateSaved()) {
            return;
        }
        // Executing earlier commits first lets findFragmentById below see the fragment they put in
        // the container.
        childFragmentManager.executePendingTransactions();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.setReorderingAllowed(true);
        transaction.replace(R.id.frameLayout_navigation, fragment);
        if (childFragmentManager.findFragmentById(R.id.frameLayout_navigation) != null) {
            transaction.addToBackStack(backStackName);
        }
        transaction.commit();
    }

    public final boolean canHandleBack() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            // Only children that are both added and resumed count, so a child that is not resumed
            // cannot claim the back press.
            if (fragment.isAdded() && fragment.isResumed() && (fragment instanceof NavigationFragment) && ((NavigationFragment) fragment).isNavigationAllowed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the child shown in R.id.frameLayout_navigation, or null when the container is
     * empty.
     */
    public final Fragment getTopChildFragment() {
        try {
            return getChildFragmentManager().findFragmentById(R.id.frameLayout_navigation);
        } catch (IndexOutOfBoundsException unused) {
            return null;
        }
    }

    /**
     * A NavigationFragment on top goes back in itself; any other screen on top (a detail pushed over it) leaves the
     * stack. Does nothing when the container is empty.
     */
    public final void goBackInCurrent() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frameLayout_navigation);
        NavigationFragment navigationFragment = fragment instanceof NavigationFragment ? (NavigationFragment) fragment : null;
        if (navigationFragment != null) {
            navigationFragment.popBackStack();
        } else if (fragment != null) {
            popChildBackStack();
        }
    }

    /**
     * Does nothing while isStateSaved() is true. Otherwise it calls popBackStackImmediate(null, 1) when hasChildBackStack() is
     * true, and goBackInCurrent() when it is not.
     */
    public final void handleBack() {
        if (getChildFragmentManager().isStateSaved()) {
            return;
        }
        if (hasChildBackStack()) {
            getChildFragmentManager().executePendingTransactions();
            // POP_BACK_STACK_INCLUSIVE with a null name pops every entry; for example root, A, B
            // (two entries) ends with only the root, which was added without an entry.
            getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            goBackInCurrent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Restored before openInitialScreen so that a recreated fragment skips it; with no saved
        // state the flag starts false.
        this.rootCreated = savedInstanceState != null ? savedInstanceState.getBoolean("rootCreated", false) : false;
        openInitialScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_navhost, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rootCreated = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries when onCreate found no configuration; once rootCreated is true this call does
        // nothing.
        openInitialScreen();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("rootCreated", this.rootCreated);
    }

    @Override
    public void onStart() {
        super.onStart();
        getChildFragmentManager().addOnBackStackChangedListener(this.backStackListener);
        // Called once directly because the listener fires only on later changes, so otherwise the
        // toolbar would show a stale state until the first push or pop.
        this.backStackListener.onBackStackChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        getChildFragmentManager().removeOnBackStackChangedListener(this.backStackListener);
    }

    /**
     * Returns false without calling popBackStackImmediate() while isStateSaved() is true, and also when executePendingTransactions() or popBackStackImmediate() throws
     * IllegalStateException.
     */
    public final boolean popChildBackStack() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        boolean stateSaved = childFragmentManager.isStateSaved();
        boolean popped = false;
        if (!stateSaved) {
            try {
                childFragmentManager.executePendingTransactions();
                // popBackStackImmediate returns false when there is no entry to pop, for example
                // when only the first screen is shown.
                popped = childFragmentManager.popBackStackImmediate();
            } catch (IllegalStateException unused) {
            }
        }
        return popped;
    }

    /**
     * popUpToName goes to popBackStack() on the manager, while backStackName is passed to addToBackStack() only when the container already
     * holds a fragment.
     */
    public final void replaceFragment(Fragment fragment, String popUpToName, String backStackName) {
        getChildFragmentManager().executePendingTransactions();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setReorderingAllowed(true);
        // popBackStack queues the pop ahead of the commit below, so the pop runs first; a null
        // popUpToName with the inclusive flag removes every entry, and a name removes that entry
        // and all entries above it.
        getChildFragmentManager().popBackStack(popUpToName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        transaction.replace(R.id.frameLayout_navigation, fragment);
        // This check runs before the queued pop executes, so it sees the screen shown now, not the
        // one left after the pop.
        if (getChildFragmentManager().findFragmentById(R.id.frameLayout_navigation) != null) {
            transaction.addToBackStack(backStackName);
        }
        transaction.commit();
    }
}
