/*
 * Gives typed access to the summary_layout views: a ConstraintLayout root and two TextViews. The
 * second TextView's id comes from the library's R class. inflate creates the tree and hands it to
 * bind. bind looks up the label, then the text, and throws naming the first absent id.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class SummaryLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView textView;

  public SummaryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the parent only shapes the root's layout params
    // unless attachToParent is true.
    View root = inflater.inflate(R.layout.summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both text views are absent, the message names label.
      id = R.id.label;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // This id is the library's constant, not the app's; the layout must use it for this view, or
      // the lookup returns null and the message names this id.
      id = com.exponea.sdk.R.id.text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Runs only after both lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SummaryLayoutBinding((ConstraintLayout) rootView, labelTextView, textView);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
