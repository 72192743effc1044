/*
 * Holds typed references to the views of an about screen whose root is a ScrollView, so callers
 * can use fields instead of repeated ID lookups. The static bind method is the only factory here.
 * It looks up fourteen child IDs in a fixed order, stops at the first one that is absent, and
 * throws a NullPointerException that names that ID. When every lookup succeeds, it passes the
 * views to the constructor, which stores them in final fields. getRoot hands back the ScrollView
 * the binding was built from.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.Label;

public final class AboutAppBinding implements ViewBinding {
    public final TextView aboutAppText;
    public final TextView checkUpdateButton;
    public final TextView contactUsButton;
    /**
     * bind sets this to the same ScrollView object as rootView, because the scrolling content is
     * the root itself rather than a child found by ID.
     */
    public final ScrollView contentScrollView;
    public final TextView copyrightText;
    /**
     * These separators are plain Views. bind only checks that they exist and does no cast, so any
     * View subclass with these IDs is accepted.
     */
    public final View delimiterRegulatory;
    public final View delimiterTerms;
    public final ImageView imageLogo;
    public final TextView moreAppsButton;
    public final TextView openSourceButton;
    public final TextView regulatoryButton;
    public final ScrollView rootView;
    public final TextView sendLogButton;
    public final TextView termsButton;
    public final TextView tutorialButton;
    /**
     * bind casts the view found under textView_version to Label, so a plain TextView with that ID
     * throws ClassCastException.
     */
    public final Label versionLabel;

    /**
     * Parameter order follows bind's lookup order, not the field order, and bind passes the root
     * ScrollView for both rootView and contentScrollView. No argument is checked, so a direct call
     * with nulls yields a binding whose fields are null.
     */
    public AboutAppBinding(ScrollView rootView, TextView checkUpdateButton, TextView contactUsButton, TextView moreAppsButton, TextView openSourceButton, TextView regulatoryButton, TextView sendLogButton, TextView termsButton, TextView tutorialButton, View delimiterRegulatory, View delimiterTerms, ImageView imageLogo, ScrollView contentScrollView, TextView aboutAppText, TextView copyrightText, Label versionLabel) {
        this.rootView = rootView;
        this.checkUpdateButton = checkUpdateButton;
        this.contactUsButton = contactUsButton;
        this.moreAppsButton = moreAppsButton;
        this.openSourceButton = openSourceButton;
        this.regulatoryButton = regulatoryButton;
        this.sendLogButton = sendLogButton;
        this.termsButton = termsButton;
        this.tutorialButton = tutorialButton;
        this.delimiterRegulatory = delimiterRegulatory;
        this.delimiterTerms = delimiterTerms;
        this.imageLogo = imageLogo;
        this.contentScrollView = contentScrollView;
        this.aboutAppText = aboutAppText;
        this.copyrightText = copyrightText;
        this.versionLabel = versionLabel;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Each step first stores the ID it is about to look up in id, then searches rootView's
     * descendants for it. A null result drops through the nesting to the throw, so id always names
     * the first missing view. For example, if button_sendLog is absent, id holds
     * R.id.button_sendLog and the message ends with that resource name, while the IDs after it are
     * never checked. A view of the wrong class fails with ClassCastException at its cast instead
     * of the NullPointerException.
     */
    public static AboutAppBinding bind(View rootView) {
        int id = R.id.button_checkUpdate;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_checkUpdate);
        if (textView != null) {
            id = R.id.button_contactUs;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_contactUs);
            if (textView2 != null) {
                id = R.id.button_moreApps;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_moreApps);
                if (textView3 != null) {
                    id = R.id.button_openSource;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_openSource);
                    if (textView4 != null) {
                        id = R.id.button_regulatory;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_regulatory);
                        if (textView5 != null) {
                            id = R.id.button_sendLog;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_sendLog);
                            if (textView6 != null) {
                                id = R.id.button_terms;
                                TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_terms);
                                if (textView7 != null) {
                                    id = R.id.button_tutorial;
                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_tutorial);
                                    if (textView8 != null) {
                                        id = R.id.delimiter_regulatory;
                                        View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.delimiter_regulatory);
                                        if (findChildViewById != null) {
                                            id = R.id.delimiter_terms;
                                            View findChildViewById2 = ViewBindings.findChildViewById(rootView, R.id.delimiter_terms);
                                            if (findChildViewById2 != null) {
                                                id = R.id.imageView_logo;
                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView_logo);
                                                if (imageView != null) {
                                                    // The root is cast only after the first eleven
                                                    // lookups succeed. A root that is not a ScrollView
                                                    // therefore fails here with ClassCastException, not
                                                    // on entry to the method.
                                                    ScrollView scrollView = (ScrollView) rootView;
                                                    id = R.id.textView_aboutApp;
                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView_aboutApp);
                                                    if (textView9 != null) {
                                                        id = R.id.textView_copyright;
                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView_copyright);
                                                        if (textView10 != null) {
                                                            id = R.id.textView_version;
                                                            Label label = (Label) ViewBindings.findChildViewById(rootView, R.id.textView_version);
                                                            if (label != null) {
                                                                return new AboutAppBinding(scrollView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, findChildViewById, findChildViewById2, imageView, scrollView, textView9, textView10, label);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full package:type/name form for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
