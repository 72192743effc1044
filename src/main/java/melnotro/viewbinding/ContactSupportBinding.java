/*
 * Wraps an already inflated layout whose root is a LinearLayout and keeps final references to its
 * twenty-one required child views, so callers avoid repeated lookups. The static bind method looks
 * up each child by resource id in a fixed order. It calls the constructor only when every lookup
 * succeeds, and the first absent id stops the search with a NullPointerException that names it. No
 * inflate method is offered, so callers inflate the layout themselves and pass its root to bind.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class ContactSupportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView callUsLabel;

  @NonNull
  public final LinearLayout callUsLayout;

  @NonNull
  public final TextView callUsNumber;

  @NonNull
  public final LinearLayout contactFormLayout;

  @NonNull
  public final TextView contactFormText;

  @NonNull
  public final TextView customerHelpdesk;

  @NonNull
  public final TextView customerHelpdeskHours;

  /**
   * Declared as a plain View, so any view class under this id satisfies the lookup; bind only
   * checks that the view exists.
   */
  @NonNull
  public final View dividerAboveCallUs;

  @NonNull
  public final View dividerAboveEmail;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView findUsSocial;

  /**
   * The five social-link FrameLayouts are required in the same way as the text views; if any one
   * is absent, bind throws instead of returning a partial binding.
   */
  @NonNull
  public final FrameLayout imageSocialFacebook;

  @NonNull
  public final FrameLayout imageSocialGooglePlus;

  @NonNull
  public final FrameLayout imageSocialInstagram;

  @NonNull
  public final FrameLayout imageSocialTwitter;

  @NonNull
  public final FrameLayout imageSocialYoutube;

  @NonNull
  public final TextView shopLocatorLabel;

  @NonNull
  public final LinearLayout shopLocatorLayout;

  @NonNull
  public final TextView visitOurShops;

  /**
   * Stores the given views without checking them; the non-null guarantee comes from bind, which
   * calls this only after every lookup has returned a view.
   */
  public ContactSupportBinding(@NonNull LinearLayout rootView, @NonNull TextView callUsLabel,
      @NonNull LinearLayout callUsLayout, @NonNull TextView callUsNumber,
      @NonNull LinearLayout contactFormLayout, @NonNull TextView contactFormText,
      @NonNull TextView customerHelpdesk, @NonNull TextView customerHelpdeskHours,
      @NonNull View dividerAboveCallUs, @NonNull View dividerAboveEmail,
      @NonNull TextView emailLabel, @NonNull LinearLayout emailLayout, @NonNull TextView emailText,
      @NonNull TextView findUsSocial, @NonNull FrameLayout imageSocialFacebook,
      @NonNull FrameLayout imageSocialGooglePlus, @NonNull FrameLayout imageSocialInstagram,
      @NonNull FrameLayout imageSocialTwitter, @NonNull FrameLayout imageSocialYoutube,
      @NonNull TextView shopLocatorLabel, @NonNull LinearLayout shopLocatorLayout,
      @NonNull TextView visitOurShops) {
    this.rootView = rootView;
    this.callUsLabel = callUsLabel;
    this.callUsLayout = callUsLayout;
    this.callUsNumber = callUsNumber;
    this.contactFormLayout = contactFormLayout;
    this.contactFormText = contactFormText;
    this.customerHelpdesk = customerHelpdesk;
    this.customerHelpdeskHours = customerHelpdeskHours;
    this.dividerAboveCallUs = dividerAboveCallUs;
    this.dividerAboveEmail = dividerAboveEmail;
    this.emailLabel = emailLabel;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.findUsSocial = findUsSocial;
    this.imageSocialFacebook = imageSocialFacebook;
    this.imageSocialGooglePlus = imageSocialGooglePlus;
    this.imageSocialInstagram = imageSocialInstagram;
    this.imageSocialTwitter = imageSocialTwitter;
    this.imageSocialYoutube = imageSocialYoutube;
    this.shopLocatorLabel = shopLocatorLabel;
    this.shopLocatorLayout = shopLocatorLayout;
    this.visitOurShops = visitOurShops;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout that contains every required id; otherwise this throws rather
   * than returning null.
   */
  @NonNull
  public static ContactSupportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Every failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the error path; the block can only end normally through its return.
    missingId: {
      // id is reassigned before each lookup, so after a break it still names the lookup that
      // failed; when several views are missing, the order of these steps decides which id is
      // reported.
      id = R.id.call_us_label;
      // A null result, meaning no matching view was found, is the only failure tested for each
      // lookup.
      TextView callUsLabel = ViewBindings.findChildViewById(rootView, id);
      if (callUsLabel == null) {
        break missingId;
      }

      id = R.id.call_us_layout;
      LinearLayout callUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (callUsLayout == null) {
        break missingId;
      }

      id = R.id.call_us_number;
      TextView callUsNumber = ViewBindings.findChildViewById(rootView, id);
      if (callUsNumber == null) {
        break missingId;
      }

      id = R.id.contact_form_layout;
      LinearLayout contactFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactFormLayout == null) {
        break missingId;
      }

      id = R.id.contact_form_text;
      TextView contactFormText = ViewBindings.findChildViewById(rootView, id);
      if (contactFormText == null) {
        break missingId;
      }

      id = R.id.customer_helpdesk;
      TextView customerHelpdesk = ViewBindings.findChildViewById(rootView, id);
      if (customerHelpdesk == null) {
        break missingId;
      }

      id = R.id.customer_helpdesk_hours;
      TextView customerHelpdeskHours = ViewBindings.findChildViewById(rootView, id);
      if (customerHelpdeskHours == null) {
        break missingId;
      }

      id = R.id.divider_aboveCallUs;
      View dividerAboveCallUs = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveCallUs == null) {
        break missingId;
      }

      id = R.id.divider_aboveEmail;
      View dividerAboveEmail = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveEmail == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_layout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.find_us_social;
      TextView findUsSocial = ViewBindings.findChildViewById(rootView, id);
      if (findUsSocial == null) {
        break missingId;
      }

      id = R.id.imageSocialFacebook;
      FrameLayout imageSocialFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imageSocialFacebook == null) {
        break missingId;
      }

      // The layout id and the field name differ in letter case here, and this line fixes the
      // mapping between them, so renaming either side means editing it.
      id = R.id.imageSocialGooglePLus;
      FrameLayout imageSocialGooglePlus = ViewBindings.findChildViewById(rootView, id);
      if (imageSocialGooglePlus == null) {
        break missingId;
      }

      id = R.id.imageSocialInstagram;
      FrameLayout imageSocialInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imageSocialInstagram == null) {
        break missingId;
      }

      id = R.id.imageSocialTwitter;
      FrameLayout imageSocialTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imageSocialTwitter == null) {
        break missingId;
      }

      id = R.id.imageSocialYoutube;
      FrameLayout imageSocialYoutube = ViewBindings.findChildViewById(rootView, id);
      if (imageSocialYoutube == null) {
        break missingId;
      }

      id = R.id.shop_locator_label;
      TextView shopLocatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (shopLocatorLabel == null) {
        break missingId;
      }

      id = R.id.shop_locator_layout;
      LinearLayout shopLocatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopLocatorLayout == null) {
        break missingId;
      }

      id = R.id.visit_our_shops;
      TextView visitOurShops = ViewBindings.findChildViewById(rootView, id);
      if (visitOurShops == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException, after all children were found.
      return new ContactSupportBinding((LinearLayout) rootView, callUsLabel, callUsLayout,
          callUsNumber, contactFormLayout, contactFormText, customerHelpdesk, customerHelpdeskHours,
          dividerAboveCallUs, dividerAboveEmail, emailLabel, emailLayout, emailText, findUsSocial,
          imageSocialFacebook, imageSocialGooglePlus, imageSocialInstagram, imageSocialTwitter,
          imageSocialYoutube, shopLocatorLabel, shopLocatorLayout, visitOurShops);
    }
    // If call_us_number is absent, id still holds R.id.call_us_number, and the message ends with
    // the package-qualified name <package>:id/call_us_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
