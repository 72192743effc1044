/*
 * Binds the navigation drawer layout, whose root ScrollView holds twelve menu item views, two
 * switches, an item container, and header and footer layouts that are each wrapped in their own
 * binding. bind first casts the root, then looks up each child in a fixed order, handing the
 * footer and header views to ExchangeRateBinding.bind and LoginHeaderBinding.bind as it reaches
 * them. The first missing ID stops the walk and is reported by resource name in a
 * NullPointerException. Otherwise every reference goes to the constructor, and getRoot returns the
 * ScrollView.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.DrawerMenuItemView;

public final class DrawerBinding implements ViewBinding {

  /**
   * The inflated root; contentMain refers to this same ScrollView object.
   */
  public final ScrollView rootView;

  /**
   * Same object as rootView. bind takes it by cast rather than by lookup, because the child search
   * does not match the root itself.
   */
  public final ScrollView contentMain;

  public final DrawerMenuItemView drawerItemAbout;

  public final DrawerMenuItemView drawerItemBiometrics;

  public final DrawerMenuItemView drawerItemBranches;

  public final DrawerMenuItemView drawerItemCareers;

  public final DrawerMenuItemView drawerItemContactUs;

  public final DrawerMenuItemView drawerItemDarkTheme;

  public final DrawerMenuItemView drawerItemHelp;

  public final DrawerMenuItemView drawerItemLogout;

  public final DrawerMenuItemView drawerItemNotifications;

  public final DrawerMenuItemView drawerItemResponsibility;

  public final DrawerMenuItemView drawerItemResponsibleGaming;

  public final DrawerMenuItemView drawerItemScanner;

  /**
   * Binding of the footer include, built from the view found under layoutDrawerFooterContainter.
   */
  public final ExchangeRateBinding layoutDrawerFooterContainter;

  /**
   * Binding of the header include, built from the view found under layoutDrawerHeaderContainer.
   */
  public final LoginHeaderBinding layoutDrawerHeaderContainer;

  public final LinearLayout layoutDrawerItems;

  public final Switch biometricSwitch;

  public final Switch darkThemeSwitch;

  /**
   * Stores the arguments as given. Nested bindings arrive already built, and no null checks happen
   * here, so non-null references rely on bind.
   */
  public DrawerBinding(ScrollView rootView, ScrollView contentMain,
      DrawerMenuItemView drawerItemAbout,
      DrawerMenuItemView drawerItemBiometrics,
      DrawerMenuItemView drawerItemBranches,
      DrawerMenuItemView drawerItemCareers,
      DrawerMenuItemView drawerItemContactUs,
      DrawerMenuItemView drawerItemDarkTheme,
      DrawerMenuItemView drawerItemHelp, DrawerMenuItemView drawerItemLogout,
      DrawerMenuItemView drawerItemNotifications,
      DrawerMenuItemView drawerItemResponsibility,
      DrawerMenuItemView drawerItemResponsibleGaming,
      DrawerMenuItemView drawerItemScanner,
      ExchangeRateBinding layoutDrawerFooterContainter,
      LoginHeaderBinding layoutDrawerHeaderContainer,
      LinearLayout layoutDrawerItems, Switch biometricSwitch,
      Switch darkThemeSwitch) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.drawerItemAbout = drawerItemAbout;
    this.drawerItemBiometrics = drawerItemBiometrics;
    this.drawerItemBranches = drawerItemBranches;
    this.drawerItemCareers = drawerItemCareers;
    this.drawerItemContactUs = drawerItemContactUs;
    this.drawerItemDarkTheme = drawerItemDarkTheme;
    this.drawerItemHelp = drawerItemHelp;
    this.drawerItemLogout = drawerItemLogout;
    this.drawerItemNotifications = drawerItemNotifications;
    this.drawerItemResponsibility = drawerItemResponsibility;
    this.drawerItemResponsibleGaming = drawerItemResponsibleGaming;
    this.drawerItemScanner = drawerItemScanner;
    this.layoutDrawerFooterContainter = layoutDrawerFooterContainter;
    this.layoutDrawerHeaderContainer = layoutDrawerHeaderContainer;
    this.layoutDrawerItems = layoutDrawerItems;
    this.biometricSwitch = biometricSwitch;
    this.darkThemeSwitch = darkThemeSwitch;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static DrawerBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when every child is present, and no missing-ID message is produced in that case.
      ScrollView contentMain = (ScrollView) rootView;
      id = R.id.drawerItem_about;
      // Each lookup assigns id first. On a null result the break leaves id pointing at that view,
      // which is what the message below names.
      DrawerMenuItemView drawerItemAbout = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemAbout == null) {
        break missingId;
      }

      id = R.id.drawerItem_biometrics;
      DrawerMenuItemView drawerItemBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemBiometrics == null) {
        break missingId;
      }

      id = R.id.drawerItem_branches;
      DrawerMenuItemView drawerItemBranches = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemBranches == null) {
        break missingId;
      }

      id = R.id.drawerItem_careers;
      DrawerMenuItemView drawerItemCareers = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemCareers == null) {
        break missingId;
      }

      id = R.id.drawerItem_contactUs;
      DrawerMenuItemView drawerItemContactUs = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemContactUs == null) {
        break missingId;
      }

      id = R.id.drawerItem_darkTheme;
      DrawerMenuItemView drawerItemDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemDarkTheme == null) {
        break missingId;
      }

      id = R.id.drawerItem_help;
      DrawerMenuItemView drawerItemHelp = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemHelp == null) {
        break missingId;
      }

      id = R.id.drawerItem_logout;
      DrawerMenuItemView drawerItemLogout = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemLogout == null) {
        break missingId;
      }

      id = R.id.drawerItem_notifications;
      DrawerMenuItemView drawerItemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemNotifications == null) {
        break missingId;
      }

      id = R.id.drawerItem_responsibility;
      DrawerMenuItemView drawerItemResponsibility = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemResponsibility == null) {
        break missingId;
      }

      id = R.id.drawerItem_responsible_gaming;
      DrawerMenuItemView drawerItemResponsibleGaming = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemResponsibleGaming == null) {
        break missingId;
      }

      id = R.id.drawerItem_scanner;
      DrawerMenuItemView drawerItemScanner = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemScanner == null) {
        break missingId;
      }

      id = R.id.layoutDrawerFooterContainter;
      View layoutDrawerFooterContainter = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawerFooterContainter == null) {
        break missingId;
      }
      // ExchangeRateBinding.bind binds the footer's own children and runs before the header
      // lookup. An exception from it leaves this method at once, without the missing-ID message.
      ExchangeRateBinding layoutDrawerFooterContainter1 = ExchangeRateBinding.bind(
          layoutDrawerFooterContainter);

      id = R.id.layoutDrawerHeaderContainer;
      View layoutDrawerHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawerHeaderContainer == null) {
        break missingId;
      }
      // Same pattern for the header. Because of this order, a failure while binding the footer
      // ends the method before the header is ever looked up.
      LoginHeaderBinding layoutDrawerHeaderContainer1 = LoginHeaderBinding.bind(
          layoutDrawerHeaderContainer);

      id = R.id.layout_drawerItems;
      LinearLayout layoutDrawerItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawerItems == null) {
        break missingId;
      }

      id = R.id.switch_biometric;
      Switch biometricSwitch = ViewBindings.findChildViewById(rootView, id);
      if (biometricSwitch == null) {
        break missingId;
      }

      id = R.id.switch_darkTheme;
      Switch darkThemeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeSwitch == null) {
        break missingId;
      }

      // rootView is cast a second time here. It is the same object already held as contentMain, so
      // both fields end up equal.
      return new DrawerBinding((ScrollView) rootView, contentMain, drawerItemAbout,
          drawerItemBiometrics, drawerItemBranches, drawerItemCareers, drawerItemContactUs,
          drawerItemDarkTheme, drawerItemHelp, drawerItemLogout, drawerItemNotifications,
          drawerItemResponsibility, drawerItemResponsibleGaming, drawerItemScanner,
          layoutDrawerFooterContainter1, layoutDrawerHeaderContainer1, layoutDrawerItems,
          biometricSwitch, darkThemeSwitch);
    }
    // Example: if drawerItem_scanner is absent, the walk passes the eleven earlier items, breaks
    // with id equal to R.id.drawerItem_scanner, and throws with that resource's name; later IDs
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
