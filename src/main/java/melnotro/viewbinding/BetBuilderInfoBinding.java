/*
 * Holds the views of the bet builder info screen: a NestedScrollView root, three item rows with
 * labels, error, success and warning message rows with labels, their messages container, a start
 * button and a title. inflate builds the layout detached, optionally adds it to the parent, then
 * hands the root to bind. bind fetches all fifteen children in a fixed order and throws on the
 * first one absent. Once built, the binding only caches these references and holds no other state.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class BetBuilderInfoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout itemFirst;

  @NonNull
  public final TextView itemFirstLabel;

  @NonNull
  public final LinearLayout itemSecond;

  @NonNull
  public final TextView itemSecondLabel;

  @NonNull
  public final LinearLayout itemThird;

  @NonNull
  public final TextView itemThirdLabel;

  @NonNull
  public final LinearLayout messageError;

  @NonNull
  public final TextView messageErrorLabel;

  @NonNull
  public final LinearLayout messageSuccess;

  @NonNull
  public final TextView messageSuccessLabel;

  @NonNull
  public final LinearLayout messageWarning;

  @NonNull
  public final TextView messageWarningLabel;

  /**
   * Container for the three message rows, looked up on its own. Each row is still found by
   * searching from the root, not from inside this container.
   */
  @NonNull
  public final LinearLayout messages;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView title;

  public BetBuilderInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout itemFirst, @NonNull TextView itemFirstLabel,
      @NonNull LinearLayout itemSecond, @NonNull TextView itemSecondLabel,
      @NonNull LinearLayout itemThird, @NonNull TextView itemThirdLabel,
      @NonNull LinearLayout messageError, @NonNull TextView messageErrorLabel,
      @NonNull LinearLayout messageSuccess, @NonNull TextView messageSuccessLabel,
      @NonNull LinearLayout messageWarning, @NonNull TextView messageWarningLabel,
      @NonNull LinearLayout messages, @NonNull Button startButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.itemFirst = itemFirst;
    this.itemFirstLabel = itemFirstLabel;
    this.itemSecond = itemSecond;
    this.itemSecondLabel = itemSecondLabel;
    this.itemThird = itemThird;
    this.itemThirdLabel = itemThirdLabel;
    this.messageError = messageError;
    this.messageErrorLabel = messageErrorLabel;
    this.messageSuccess = messageSuccess;
    this.messageSuccessLabel = messageSuccessLabel;
    this.messageWarning = messageWarning;
    this.messageWarningLabel = messageWarningLabel;
    this.messages = messages;
    this.startButton = startButton;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BetBuilderInfoBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. Once a lookup breaks out of the labelled block, the
    // code after it can turn the failing id into a resource name for the exception.
    int id;
    missingId: {
      id = R.id.item_first;
      LinearLayout itemFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
        break missingId;
      }

      id = R.id.item_first_label;
      TextView itemFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemFirstLabel == null) {
        break missingId;
      }

      id = R.id.item_second;
      LinearLayout itemSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }

      id = R.id.item_second_label;
      TextView itemSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemSecondLabel == null) {
        break missingId;
      }

      id = R.id.item_third;
      LinearLayout itemThird = ViewBindings.findChildViewById(rootView, id);
      if (itemThird == null) {
        break missingId;
      }

      id = R.id.item_third_label;
      TextView itemThirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemThirdLabel == null) {
        break missingId;
      }

      id = R.id.message_error;
      LinearLayout messageError = ViewBindings.findChildViewById(rootView, id);
      if (messageError == null) {
        break missingId;
      }

      id = R.id.message_error_label;
      TextView messageErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageErrorLabel == null) {
        break missingId;
      }

      id = R.id.message_success;
      LinearLayout messageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (messageSuccess == null) {
        break missingId;
      }

      id = R.id.message_success_label;
      TextView messageSuccessLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageSuccessLabel == null) {
        break missingId;
      }

      id = R.id.message_warning;
      LinearLayout messageWarning = ViewBindings.findChildViewById(rootView, id);
      if (messageWarning == null) {
        break missingId;
      }

      id = R.id.message_warning_label;
      TextView messageWarningLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageWarningLabel == null) {
        break missingId;
      }

      id = R.id.messages;
      LinearLayout messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      // The start button and title ids come from the SDK's R class rather than the app's R. The
      // lookup still searches this layout's children for that id.
      id = com.exponea.sdk.R.id.start;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = com.exponea.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the inflated root to be
      // a NestedScrollView.
      return new BetBuilderInfoBinding((NestedScrollView) rootView, itemFirst, itemFirstLabel,
          itemSecond, itemSecondLabel, itemThird, itemThirdLabel, messageError, messageErrorLabel,
          messageSuccess, messageSuccessLabel, messageWarning, messageWarningLabel, messages,
          startButton, title);
    }
    // Reached only through a break. getResourceName gives the full package:type/name form, so a
    // missing message_warning_label is reported by that name with its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BetBuilderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params from
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_bet_builder_info, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing child therefore still throws, while the view stays
    // attached to parent.
    return bind(root);
  }
}
