/*
 * Binds an already inflated ScrollView that holds one required TextView. bind looks up the text
 * view, throws naming its id if it is absent, and otherwise casts the root. The cast root fills
 * two fields.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class MissingTranslationsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView missingTranslationsTextView;

  /**
   * Always the same object as rootView; the class holds two references to one ScrollView.
   */
  @NonNull
  public final ScrollView scrollContainer;

  public MissingTranslationsBinding(@NonNull ScrollView rootView,
      @NonNull TextView missingTranslationsTextView, @NonNull ScrollView scrollContainer) {
    this.rootView = rootView;
    this.missingTranslationsTextView = missingTranslationsTextView;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MissingTranslationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.missing_translations_textView;
      TextView missingTranslationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (missingTranslationsTextView == null) {
        break missingId;
      }

      // The cast happens after the lookup succeeds, so a missing text view is reported before a
      // root of the wrong type would throw ClassCastException.
      ScrollView scrollContainer = (ScrollView) rootView;

      return new MissingTranslationsBinding(scrollContainer, missingTranslationsTextView,
          scrollContainer);
    }
    // The only id that can reach this path is missing_translations_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
