/*
 * Binds an existing view tree whose root is a LinearLayout holding a client time text and an info
 * text. Only bind exists, so the caller supplies a tree inflated elsewhere. bind looks up both
 * children in order and throws NullPointerException naming the first id it cannot find.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cz.pelvalin.fortuna.pl.R;

public final class ClientTimeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView clientTimeText;

  @NonNull
  public final TextView infoText;

  public ClientTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView clientTimeText,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.clientTimeText = clientTimeText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientTimeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it names the missing view. If both views
    // are absent, only textView_clientTime is reported, because the second lookup never runs.
    missingId: {
      id = R.id.textView_clientTime;
      TextView clientTimeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clientTimeText == null) {
        break missingId;
      }

      id = R.id.textview_info;
      TextView infoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though both
      // children were found.
      return new ClientTimeBinding((LinearLayout) rootView, clientTimeText, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
