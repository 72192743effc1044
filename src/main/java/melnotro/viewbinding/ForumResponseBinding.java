/*
 * Binds a forum reply view rooted in a LinearLayout, exposing typed references to its close,
 * ticket-picking and send buttons, the comment input, a loading progress bar and the texts of the
 * post being answered. Only bind is offered, so the caller must already hold the inflated tree.
 * bind checks eight child ids in a fixed order, and the first missing one ends the search with a
 * NullPointerException naming that id. When all eight are found, bind casts the root and builds
 * the binding.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.KeyBoardAwareEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForumResponseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton closeResponseButton;

  @NonNull
  public final ImageButton pickTicketButton;

  @NonNull
  public final ImageButton sendButton;

  /**
   * Uses the app's own KeyBoardAwareEditText type, so a view under editText_forumComment of
   * another class makes the assignment in bind throw ClassCastException instead of taking the
   * missing-id path.
   */
  @NonNull
  public final KeyBoardAwareEditText commentEditText;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final RelativeLayout responsePostLayout;

  @NonNull
  public final TextView responseBodyText;

  @NonNull
  public final TextView responseUserNicknameText;

  public ForumResponseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeResponseButton, @NonNull ImageButton pickTicketButton,
      @NonNull ImageButton sendButton, @NonNull KeyBoardAwareEditText commentEditText,
      @NonNull ContentLoadingProgressBar loadingProgressBar,
      @NonNull RelativeLayout responsePostLayout, @NonNull TextView responseBodyText,
      @NonNull TextView responseUserNicknameText) {
    this.rootView = rootView;
    this.closeResponseButton = closeResponseButton;
    this.pickTicketButton = pickTicketButton;
    this.sendButton = sendButton;
    this.commentEditText = commentEditText;
    this.loadingProgressBar = loadingProgressBar;
    this.responsePostLayout = responsePostLayout;
    this.responseBodyText = responseBodyText;
    this.responseUserNicknameText = responseUserNicknameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumResponseBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id left on the id that failed, and later ids are never
    // checked. For example, a layout lacking button_forumInputSend yields a message naming
    // button_forumInputSend even though the two buttons before it were found.
    missingId: {
      id = R.id.btn_closeResponse;
      ImageButton closeResponseButton = ViewBindings.findChildViewById(rootView, id);
      if (closeResponseButton == null) {
        break missingId;
      }

      id = R.id.button_forumInputPickTicket;
      ImageButton pickTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (pickTicketButton == null) {
        break missingId;
      }

      id = R.id.button_forumInputSend;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.editText_forumComment;
      KeyBoardAwareEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.progressBar_loading;
      ContentLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayout_responsePost;
      RelativeLayout responsePostLayout = ViewBindings.findChildViewById(rootView, id);
      if (responsePostLayout == null) {
        break missingId;
      }

      id = R.id.textView_responseBody;
      TextView responseBodyText = ViewBindings.findChildViewById(rootView, id);
      if (responseBodyText == null) {
        break missingId;
      }

      id = R.id.textView_responseUserNickname;
      TextView responseUserNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (responseUserNicknameText == null) {
        break missingId;
      }

      // The root is cast, not looked up, because it is also the returned binding's root. A root of
      // another type throws ClassCastException here, after every child lookup has already passed.
      return new ForumResponseBinding((LinearLayout) rootView, closeResponseButton,
          pickTicketButton, sendButton, commentEditText, loadingProgressBar, responsePostLayout,
          responseBodyText, responseUserNicknameText);
    }
    // getResourceName gives the full package:type/entry name of the id, which makes the message
    // identify the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
