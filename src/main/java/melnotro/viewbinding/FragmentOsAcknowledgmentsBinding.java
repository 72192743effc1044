/*
 * Binds a layout whose root is itself the RecyclerView, so rootView and recyclerViewContent are
 * the same object. bind checks the root's own id instead of searching its children, and no inflate
 * method is offered.
 */
package melnotro.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cz.pelvalin.fortuna.pl.R;

/**
 * Binding of fragment_os_acknowledgments, whose root is the list of libraries.
 */
public final class FragmentOsAcknowledgmentsBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerViewContent;

  public FragmentOsAcknowledgmentsBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
    this.recyclerViewContent = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOsAcknowledgmentsBinding bind(@NonNull View rootView) {
    // A root with any other id is treated like a missing view, and the exception names
    // recyclerView_content.
    if (rootView.getId() != R.id.recyclerView_content) {
      String missingId = rootView.getResources().getResourceName(R.id.recyclerView_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentOsAcknowledgmentsBinding((RecyclerView) rootView);
  }
}
