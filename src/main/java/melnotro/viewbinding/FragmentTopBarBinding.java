/*
 * Gives typed access to a RelativeLayout root holding a back button image and a title text.
 * inflate inflates fragment_top_bar unattached, adds it to the parent only when asked, and hands
 * the root to bind. bind finds both children by id and throws, naming the first one that is
 * absent.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

/**
 * Binds the top bar of the verification screens (fragment_top_bar): a back button and a title
 * under a RelativeLayout root.
 */
public final class FragmentTopBarBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView backButton;

  public final TextView title;

  public FragmentTopBarBinding(RelativeLayout rootView, ImageView backButton, TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentTopBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; when it is false, parent may be null.
    View root = inflater.inflate(R.layout.fragment_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTopBarBinding bind(View rootView) {
    int id;
    // The lookup order sets which id the exception reports: back_button is checked before title,
    // so a layout missing both names back_button.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentTopBarBinding((RelativeLayout) rootView, backButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
