/*
 * Shows a web page whose form addresses can be taken over by native screens run by the
 * VerifyNavigator in nativeFormManager, which places them in this fragment's child fragment
 * manager. Matching URLs flow from handleUrlOverride to the navigator; isNavigationAllowed,
 * onStringPair and updateActivityChrome with a pending reload can later clear those screens and
 * make the web view visible again. The navigator is built in onCreate and must exist before any
 * other member touches it; its state leaves through onSaveInstanceState and returns through its
 * constructor. Opening the picker first walks through storage and camera permission prompts,
 * carrying the chosen position in pendingRequestCode.
 */
package cz.pelvalin.fortuna.fragments.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.chat.model.ScreenName;
import fortuna.core.config.data.Configuration;

import melnotro.callbacks3.StringPairListener;
import melnotro.callbacks3.ToolbarHost;
import app.core.PermissionUtils;
import app.core.UrlHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.webview.VerifyNavigator;

/**
 * Web view fragment used for "My Account" section
 */
public final class NativeFormWebViewFragment extends WebViewFragment implements StringPairListener {

    public static final Factory Companion = new Factory(null);
    /**
     * View.GONE rather than INVISIBLE, so the hidden web view and progress bar give up their
     * layout space.
     */
    public static final int HIDDEN_VISIBILITY = View.GONE;

    /**
     * Created in onCreate; each access checks it and throws UninitializedPropertyAccessException
     * while it is still unset.
     */
    public VerifyNavigator nativeFormManager;
    /**
     * The position passed to onIndexChanged, kept while a permission prompt is open so the grant
     * callback can resume with it; it keeps its old value when a request is denied.
     */
    public int pendingRequestCode;
    /**
     * Set by every onStringPair call and cleared in updateActivityChrome only when a native
     * overlay is active at that moment, so it can stay set across several page updates.
     */
    public boolean pendingReload;

    public static final class Factory {
        public Factory() {}

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Starts from the base URL-key arguments with all three flags false and a null last value,
         * then adds myAccountWebView set to true.
         */
        public final Bundle createArgs(String urlKey) {
            Intrinsics.checkNotNullParameter(urlKey, "urlKey");
            Bundle args = WebViewFragment.Companion.createUrlKeyArgs(urlKey, false, false, false, null);
            args.putBoolean("myAccountWebView", true);
            return args;
        }

        /**
         * Writes the UTM-extended URL back into the caller's Bundle under extra-url before
         * attaching it, so that same Bundle is changed; a Bundle without a URL is attached as it
         * is.
         */
        public final NativeFormWebViewFragment newInstance(Bundle args) {
            Intrinsics.checkNotNullParameter(args, "args");
            NativeFormWebViewFragment fragment = new NativeFormWebViewFragment();
            String url = args.getString("extra-url");
            if (url != null) {
                args.putString("extra-url", UrlHelper.appendUtmParams(url));
            }
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static final void showNativeForm(NativeFormWebViewFragment nativeFormWebViewFragment) {
        nativeFormWebViewFragment.getWebview().setVisibility(View.VISIBLE);
        VerifyNavigator nativeFormManager = nativeFormWebViewFragment.nativeFormManager;
        if (nativeFormManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nativeFormManager");
            nativeFormManager = null;
        }
        // Runs after the web view is made visible, so the page shows as the
        // native overlay is cleared.
        nativeFormManager.removeAllFragments();
    }

    /**
     * When the navigator shows a native screen, the call closes that overlay, restores the web
     * view and returns true, with super still called and its answer dropped; with no overlay,
     * super's answer is returned.
     */
    @Override
    public boolean isNavigationAllowed() {
        VerifyNavigator nativeFormManager = this.nativeFormManager;
        if (nativeFormManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nativeFormManager");
            nativeFormManager = null;
        }
        if (!nativeFormManager.hasActiveFragment()) {
            return super.isNavigationAllowed();
        }
        VerifyNavigator nativeFormManager2 = this.nativeFormManager;
        if (nativeFormManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nativeFormManager");
            nativeFormManager2 = null;
        }
        nativeFormManager2.removeAllFragments();
        getWebview().setVisibility(View.VISIBLE);
        FragmentActivity activity = getActivity();
        ToolbarHost toolbarHost = activity instanceof ToolbarHost ? (ToolbarHost) activity : null;
        if (toolbarHost != null) {
            // The back arrow stays only if the web page or the host can still go back, since the
            // overlay is already closed at this point.
            toolbarHost.setNavigationVisible(canGoBackInWebView() || canNavigateBack());
        }
        super.isNavigationAllowed();
        return true;
    }

    /**
     * After the base update, a pending reload with an open overlay clears the overlay and repaints
     * the web view; 500 ms later it shows the web view and clears any overlay again.
     */
    @Override
    public void updateActivityChrome(String url) {
        super.updateActivityChrome(url);
        if (this.pendingReload) {
            VerifyNavigator nativeFormManager = this.nativeFormManager;
            if (nativeFormManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nativeFormManager");
                nativeFormManager = null;
            }
            if (nativeFormManager.hasActiveFragment()) {
                VerifyNavigator nativeFormManager2 = this.nativeFormManager;
                if (nativeFormManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nativeFormManager");
                    nativeFormManager2 = null;
                }
                nativeFormManager2.removeAllFragments();
                getWebview().invalidate();
                getWebview().postDelayed(() -> showNativeForm(this), 500L);
                // Cleared only in this branch; with no active overlay the flag waits for a later
                // call.
                this.pendingReload = false;
            }
        }
    }

    /**
     * Lets super handle the URL first; only a URL it leaves unhandled and that the navigator
     * recognises as an overlay address goes to the navigator, and the web load is then stopped.
     * For example, a URL super rejects but matchesOverlayUrl accepts returns true here.
     */
    @Override
    public boolean handleUrlOverride(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        boolean handled = super.handleUrlOverride(uri);
        if (!handled) {
            VerifyNavigator nativeFormManager = this.nativeFormManager;
            if (nativeFormManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nativeFormManager");
                nativeFormManager = null;
            }
            if (nativeFormManager.matchesOverlayUrl(uri.toString())) {
                VerifyNavigator nativeFormManager2 = this.nativeFormManager;
                if (nativeFormManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nativeFormManager");
                    nativeFormManager2 = null;
                }
                nativeFormManager2.dispatchUri(uri);
                getWebview().stopLoading();
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Sets pendingReload first, then either loads the given secondary URL with UTM parameters or,
     * when there is none and a page is already loaded, closes the overlay and reveals that page.
     */
    @Override
    public void onStringPair(String fragmentTag, String secondary) {
        Intrinsics.checkNotNullParameter(fragmentTag, "fragmentTag");
        this.pendingReload = true;
        if (secondary != null) {
            String urlWithUtm = UrlHelper.appendUtmParams(secondary);
            if (urlWithUtm != null) {
                getWebview().loadUrl(urlWithUtm);
                return;
            }
            return;
        }
        // No page has been loaded yet, so there is nothing to reveal; a load is tried through the
        // same UTM path and is skipped if that yields null.
        if (getWebview().getUrl() == null) {
            String urlWithUtm = UrlHelper.appendUtmParams(secondary);
            if (urlWithUtm != null) {
                getWebview().loadUrl(urlWithUtm);
                return;
            }
            return;
        }
        VerifyNavigator nativeFormManager = this.nativeFormManager;
        if (nativeFormManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nativeFormManager");
            nativeFormManager = null;
        }
        nativeFormManager.removeAllFragments();
        getWebview().setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the page and its progress bar and forces the host's back arrow visible.
     */
    @Override
    public void onReset() {
        getWebview().setVisibility(HIDDEN_VISIBILITY);
        getProgressBar().setVisibility(HIDDEN_VISIBILITY);
        FragmentActivity activity = getActivity();
        ToolbarHost toolbarHost = activity instanceof ToolbarHost ? (ToolbarHost) activity : null;
        if (toolbarHost != null) {
            toolbarHost.setNavigationVisible(true);
        }
    }

    /**
     * Results from the picker started in onIndexChanged arrive here with the chosen position as
     * requestCode and go to the navigator together with the current page URL.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        VerifyNavigator nativeFormManager = this.nativeFormManager;
        if (nativeFormManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nativeFormManager");
            nativeFormManager = null;
        }
        nativeFormManager.onActivityResult(requestCode, resultCode, data, getWebview().getUrl());
    }

    /**
     * The navigator works in the child fragment manager and receives the bundle that
     * onSaveInstanceState filled through saveState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        TranslationsRepository translationsRepository = getTranslationsRepository();
        this.nativeFormManager = new VerifyNavigator(context, childFragmentManager, savedInstanceState, translationsRepository);
    }

    /**
     * Codes 3892 and 6498 are treated as storage results and 6489 as a camera result. A grant
     * resumes onIndexChanged with the stored position, which then re-checks both permissions; a
     * denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3892 || requestCode == 6498) {
            if (PermissionUtils.INSTANCE.isGranted(permissions, grantResults, getStoragePermission())) {
                onIndexChanged(this.pendingRequestCode);
            }
        } else if (requestCode == 6489 && PermissionUtils.INSTANCE.isGranted(permissions, grantResults, "android.permission.CAMERA")) {
            onIndexChanged(this.pendingRequestCode);
        }
    }

    /**
     * Tells the chat feature which screen is open each time the fragment resumes: DEPOSIT when
     * isMyAccount is true, WEB_VIEW otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        setChatScreen(isMyAccount() ? ScreenName.DEPOSIT : ScreenName.WEB_VIEW);
    }

    /**
     * Runs after the base state is saved, adding the navigator's state to the same bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        VerifyNavigator nativeFormManager = this.nativeFormManager;
        if (nativeFormManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nativeFormManager");
            nativeFormManager = null;
        }
        nativeFormManager.saveState(outState);
    }

    /**
     * A refresh requested on the user repository is fired once the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (getUserViewModel().getUserRepository().isRefreshRequested()) {
            getUserViewModel().getUserRepository().triggerRefreshEvent();
        }
    }

    /**
     * The navigator is given the overlay URLs only when a configuration is loaded; with none,
     * registration is skipped.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
        if (configuration != null) {
            VerifyNavigator nativeFormManager = this.nativeFormManager;
            if (nativeFormManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nativeFormManager");
                nativeFormManager = null;
            }
            nativeFormManager.registerWebViewUrls(configuration);
        }
    }

    /**
     * Example: position 2 with neither permission granted stores 2 and asks for storage with 6498.
     * That grant calls back with 2 and asks for camera with 6489, and the second grant calls back
     * with 2 again, opening the picker with requestCode 2.
     */
    @Override
    public void onIndexChanged(int position) {
        VerifyNavigator nativeFormManager = null;
        // Permissions are checked one at a time: storage, then camera. Each grant re-enters
        // this method with the stored position, so up to two prompts can come before the picker
        // opens.
        if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), getStoragePermission()) != PackageManager.PERMISSION_GRANTED) {
            this.pendingRequestCode = position;
            requestPermissions(new String[]{getStoragePermission()}, 6498);
        } else if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            this.pendingRequestCode = position;
            requestPermissions(new String[]{"android.permission.CAMERA"}, 6489);
        } else {
            VerifyNavigator nativeFormManager2 = this.nativeFormManager;
            if (nativeFormManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nativeFormManager");
            } else {
                nativeFormManager = nativeFormManager2;
            }
            // The position doubles as the request code that onActivityResult later passes to the
            // navigator.
            startActivityForResult(nativeFormManager.createResultIntent(), position);
        }
    }
}
