/*
 * Routes verification web-view URIs and file-picker results to one of four web-view fragments
 * shown in a single container. registerWebViewUrls must run first: it fills overlayUrls with
 * fragment tags mapped to configured URLs, and every lookup here iterates that map. Each show
 * method reuses a fragment already found under its tag and forwards the new Uri to it, or else
 * replaces the container's content with a new instance. onActivityResult maps request codes to the
 * same show methods and turns each result into a Uri through the shared CameraIntentHelper.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cz.pelvalin.fortuna.fragments.webview.AlternativeVerifyFragment;
import cz.pelvalin.fortuna.fragments.webview.BankAccountVerifyFragment;
import cz.pelvalin.fortuna.fragments.webview.DocumentUploaderFragment;
import cz.pelvalin.fortuna.fragments.webview.VerifyIdCardFragment;
import cz.pelvalin.fortuna.model.configuration.ConfigurationExtensionsKt;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import app.core.CameraIntentHelper;

import fortuna.core.config.data.Configuration;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class VerifyNavigator {
    public static final int $stable;
    public static final Companion companion;
    public final Context context;
    public final FragmentManager fragmentManager;
    /**
     * Keys serve both as fragment tags and as route names, and values are URL parts matched by
     * substring; LinkedHashMap keeps insertion order, so when several URLs match, the first
     * registered key wins.
     */
    public final Map<String, String> overlayUrls;
    /**
     * Built from savedInstanceState, and its state is written back in saveState, so the two must
     * be paired across recreation of the host.
     */
    public CameraIntentHelper resultHandler;
    public final TranslationsRepository translations;

    static {
        $stable = 8;
        companion = new Companion(null);
    }

    public VerifyNavigator(Context context, FragmentManager fragmentManager, Bundle savedInstanceState, TranslationsRepository translations) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.translations = translations;
        this.overlayUrls = new LinkedHashMap();
        this.resultHandler = new CameraIntentHelper(savedInstanceState);
    }

    public final void registerWebViewUrls(Configuration configuration) {
        // Lookups below skip null values, so a key whose URL is null never matches anything.
        overlayUrls.put("webview-overlay", ConfigurationExtensionsKt.getWebViewUrl(configuration, "alternativeVerify"));
        overlayUrls.put("webview-document-uploader", ConfigurationExtensionsKt.getWebViewUrl(configuration, "documentsVerify"));
        overlayUrls.put("webview-bank-verify", ConfigurationExtensionsKt.getWebViewUrl(configuration, "bankVerify"));
        overlayUrls.put("webview-verify-id", ConfigurationExtensionsKt.getWebViewUrl(configuration, "idCardVerify"));
        this.resultHandler.setTitle(this.translations.get("file.chooser.title"));
    }

    public final void dispatchUri(Uri uri) {
        String uriStr = uri.toString();
        // The whole URI string is matched against the registered URLs by substring, and a URI with
        // no match is ignored.
        String key = findMatchingKey(uriStr);
        if (key != null) {
            switch (key) {
                case "webview-overlay":
                    {
                        // Missing query parameters become empty strings, so showOverlay never
                        // receives null for id or paymentMethodType.
                        String id = uri.getQueryParameter("id");
                        if (id == null) {
                                id = "";
                        }
                        String paymentMethodType = uri.getQueryParameter("paymentMethodType");
                        if (paymentMethodType == null) {
                                paymentMethodType = "";
                        }
                        showOverlay(id, paymentMethodType, uri);
                        return;
                    }
                case "webview-document-uploader":
                    // -1 is none of the result request codes, so a new uploader gets no document
                    // and an existing one is passed -1.
                    showDocumentUploader(-1, uri);
                    return;
                case "webview-bank-verify":
                    showBankVerify(uri);
                    return;
                case "webview-verify-id":
                    showVerifyIdCard(-1, uri);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Returns true when any registered non-null URL occurs inside url, matched case-sensitively;
     * null or empty input, or no registered URLs, give false. For example, a registered value
     * "/verify" matches "/verify?id=1".
     */
    public final boolean matchesOverlayUrl(String url) {
        if (!(url == null || url.length() == 0)) {
            Iterable urlPatterns = CollectionsKt.filterNotNull(this.overlayUrls.values());
            if ((urlPatterns instanceof Collection) && ((Collection) urlPatterns).isEmpty()) {
                return false;
            }
            for (Object element : urlPatterns) {
                String pattern = (String) element;
                if (StringsKt.contains(url, pattern, false)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Checks each registered tag against the fragment manager; before registerWebViewUrls runs,
     * the map is empty and this returns false.
     */
    public final boolean hasActiveFragment() {
        Iterable keys = this.overlayUrls.keySet();
        if ((keys instanceof Collection) && ((Collection) keys).isEmpty()) {
            return false;
        }
        for (Object element : keys) {
            String tag = (String) element;
            if (this.fragmentManager.findFragmentByTag(tag) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first key, in insertion order, whose non-null URL is a case-sensitive substring
     * of uriStr, or null when there is none.
     */
    public final String findMatchingKey(String uriStr) {
        Object match;
        Iterator<String> iterator = this.overlayUrls.keySet().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            Object element = iterator.next();
            String key = (String) element;
            String url = this.overlayUrls.get(key);
            if (url != null && StringsKt.contains(uriStr, url, false)) {
                match = element;
                break;
            }
        }
        return (String) match;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data, String initialUrl) {
        // Request codes pick the target: 4821 and 4822 go to the ID card view with the code passed
        // on, 5649 to the overlay, 3515 to 3518 to the document uploader and 8736 to bank
        // verification; any other code is ignored.
        if (requestCode == 4822 || requestCode == 4821) {
            showVerifyIdCard(requestCode, this.resultHandler.getResultUri(resultCode, data));
        } else if (requestCode == 5649) {
            Uri uri = this.resultHandler.getResultUri(resultCode, data);
            // The overlay's id and payment type come from initialUrl, not from the result; a null
            // URL or a missing parameter gives empty strings.
            Uri initialUri = initialUrl != null ? Uri.parse(initialUrl) : null;
            String paymentType = "";
            String id;
            if (initialUri == null || (id = initialUri.getQueryParameter("id")) == null) {
                    id = "";
            }
            if (initialUri != null) {
                String paymentMethodType = initialUri.getQueryParameter("paymentMethodType");
                if (paymentMethodType != null) {
                    paymentType = paymentMethodType;
                }
            }
            showOverlay(id, paymentType, uri);
        } else {
            switch (requestCode) {
                case 3515:
                case 3516:
                case 3517:
                case 3518:
                    showDocumentUploader(requestCode, this.resultHandler.getResultUri(resultCode, data));
                    return;
                default:
                    switch (requestCode) {
                        case 8736:
                            showBankVerify(this.resultHandler.getResultUri(resultCode, data));
                            return;
                        default:
                            return;
                    }
            }
        }
    }

    public final void saveState(Bundle outState) {
        this.resultHandler.saveInstanceState(outState);
    }

    public final Intent createResultIntent() {
        return this.resultHandler.createChooserIntent(this.context);
    }

    public final void showBankVerify(Uri uriToken) {
        // A fragment already present under this tag receives the file through onFileSelected
        // instead of being replaced.
        BankAccountVerifyFragment activeF = (BankAccountVerifyFragment) this.fragmentManager.findFragmentByTag("webview-bank-verify");
        if (activeF == null) {
            BankAccountVerifyFragment newF = BankAccountVerifyFragment.Companion.newInstance(uriToken);
            this.fragmentManager.beginTransaction().replace(R.id.layout_webViewContainer, newF, "webview-bank-verify").commit();
            this.fragmentManager.beginTransaction().replace(R.id.layout_webViewContainer, newF, "webview-bank-verify").commit();
        } else {
            activeF.onFileSelected(uriToken);
        }
    }

    public final void showOverlay(String id, String paymentMethodType, Uri uri) {
        AlternativeVerifyFragment activeF = (AlternativeVerifyFragment) this.fragmentManager.findFragmentByTag("webview-overlay");
        if (activeF == null) {
            AlternativeVerifyFragment newF = AlternativeVerifyFragment.Companion.newInstance(id, paymentMethodType, uri);
            this.fragmentManager.beginTransaction().replace(R.id.layout_webViewContainer, newF, "webview-overlay").commit();
        } else {
            // An existing overlay is updated with the id and Uri only; paymentMethodType is used
            // only when a new instance is created.
            activeF.updateHeader(id, uri);
        }
    }

    public final void showDocumentUploader(final int initialRequestCode, Uri documentUri) {
        DocumentUploaderFragment activeF = (DocumentUploaderFragment) this.fragmentManager.findFragmentByTag("webview-document-uploader");
        if (activeF == null) {
            // Only the argument matching the request code receives the Uri.
            DocumentUploaderFragment newF = DocumentUploaderFragment.Factory.newInstance(
                    initialRequestCode == 3515 ? documentUri : null,
                    initialRequestCode == 3516 ? documentUri : null,
                    initialRequestCode == 3517 ? documentUri : null,
                    initialRequestCode != 3518 ? null : documentUri);
            // commit is asynchronous, so findFragmentByTag may not see the new fragment until the
            // transaction has run.
            this.fragmentManager.beginTransaction().replace(R.id.layout_webViewContainer, newF, "webview-document-uploader").commit();
        } else {
            // For an existing uploader the request code is passed through unchanged, including the
            // -1 from dispatchUri.
            activeF.setDocumentUri(initialRequestCode, documentUri);
        }
    }

    public final void showVerifyIdCard(final int initialRequestCode, Uri imageUri) {
        VerifyIdCardFragment activeF = (VerifyIdCardFragment) this.fragmentManager.findFragmentByTag("webview-verify-id");
        if (activeF == null) {
            // The request code is handed to the new fragment unchanged; dispatchUri passes -1.
            VerifyIdCardFragment newF = VerifyIdCardFragment.Companion.newInstanceForSide(initialRequestCode, imageUri);
            this.fragmentManager.beginTransaction().replace(R.id.layout_webViewContainer, newF, "webview-verify-id").commit();
        } else {
            activeF.setImageUri(initialRequestCode, imageUri);
        }
    }

    /**
     * Removes each registered fragment that is present, committing at once and allowing state loss
     * so that this can run even after state has been saved.
     */
    public final void removeAllFragments() {
        Iterable<String> tags = this.overlayUrls.keySet();
        for (String tag : tags) {
            Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                this.fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
