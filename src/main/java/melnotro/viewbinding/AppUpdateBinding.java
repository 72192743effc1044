/*
 * Holds typed references to the views of an update screen whose root is a ConstraintLayout.
 * Callers pass an already inflated root to bind, which looks up seven child views by id in a fixed
 * order. It either returns a binding holding all of them or throws an exception naming the first
 * id it could not find. The class has no inflate method, so the layout must be inflated elsewhere
 * before bind is called.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cz.pelvalin.fortuna.pl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout layoutDownload;

  @NonNull
  public final TextView txtFooter;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtInstructions;

  @NonNull
  public final TextView txtVersion;

  /**
   * Stores the given views as they are; no lookup or check happens here, so callers that skip bind
   * must supply matching views themselves.
   */
  public AppUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDownload,
      @NonNull View divider, @NonNull FrameLayout layoutDownload, @NonNull TextView txtFooter,
      @NonNull TextView txtHeader, @NonNull TextView txtInstructions, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.divider = divider;
    this.layoutDownload = layoutDownload;
    this.txtFooter = txtFooter;
    this.txtHeader = txtHeader;
    this.txtInstructions = txtInstructions;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Fails fast: any missing child aborts the whole binding, so a returned object always has every
   * field set.
   */
  @NonNull
  public static AppUpdateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; reaching the
    // return means all seven lookups succeeded.
    missingId: {
      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      FrameLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.txtFooter;
      TextView txtFooter = ViewBindings.findChildViewById(rootView, id);
      if (txtFooter == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtInstructions;
      TextView txtInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructions == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when every child exists.
      return new AppUpdateBinding((ConstraintLayout) rootView, btnDownload, divider,
          layoutDownload, txtFooter, txtHeader, txtInstructions, txtVersion);
    }
    // Only the first missing id is reported: if txtFooter and txtVersion were both absent, the
    // checks stop at txtFooter and the message names that resource alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
