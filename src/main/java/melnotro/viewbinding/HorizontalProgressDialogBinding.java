/*
 * Wraps the dialog_horizontal_progress layout: a RelativeLayout root holding a message text, a
 * percents text, a progress text and a ProgressBar. inflate builds the tree and hands the root to
 * bind, which checks the four children in order and stops at the first missing one. The message id
 * is read from the imported resource class, while the layout and the other three ids are written
 * fully qualified. Anyone renaming ids must therefore check which class each one comes from.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.exponea.sdk.R;

public final class HorizontalProgressDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView percentsText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar progressBar;

  public HorizontalProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageText, @NonNull TextView percentsText,
      @NonNull TextView progressText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.percentsText = percentsText;
    this.progressText = progressText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated RelativeLayout, not parent, which bind
    // needs for its cast. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(cz.pelvalin.fortuna.pl.R.layout.dialog_horizontal_progress,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id naming the first missing
    // child. For example, a missing percents text stops the search before progress and
    // progress_bar are checked.
    missingId: {
      // Unlike the three lookups below, this id comes from the imported resource class. The
      // inflated layout must still contain a TextView under it, or bind throws.
      id = R.id.message;
      TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.percents;
      TextView percentsText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (percentsText == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.progress;
      TextView progressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.progress_bar;
      // The ProgressBar is cast like the texts, so a view of another type under progress_bar fails
      // with ClassCastException instead of the missing-view error.
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new HorizontalProgressDialogBinding((RelativeLayout) rootView, messageText,
          percentsText, progressText, progressBar);
    }
    // getResourceName turns whichever id caused the break into its full name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
