/*
 * Wraps a SportItem as an Epoxy model for the adapter_row_favourite_sport row, reusing
 * SportAdapterItem and its SportViewHolder with navigation and favourite callbacks. setSport
 * stores the sport in the inherited item field after onMutation and returns this type for
 * chaining. hashCode and equals include the item, so Epoxy's bind-time checks detect a sport
 * replaced after addTo, and the controller's diffing sees it as a changed row.
 */
package cz.pelvalin.fortuna.adapters.holders;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.prematch.response.SportItem;
import cz.pelvalin.fortuna.pl.R;

public class FavouriteSportModelWithHolder
    extends SportAdapterItem
    implements com.airbnb.epoxy.GeneratedModel<SportAdapterItem.SportViewHolder>, FavouriteSportModelBuilder {

  public FavouriteSportModelWithHolder(kotlin.jvm.functions.Function1 onNavigate, kotlin.jvm.functions.Function2 onFavourite) {
    super(onNavigate, onFavourite);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Takes the hash baseline used by the two bind checks below.
    addWithDebugValidation(controller);
  }

  public void unbind(SportViewHolder object) {
    super.unbind(object);
  }

  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, SportViewHolder dataBindingHolder, int position) {
    // Throws if the sport changed after addTo, because the recorded and current hashCode then
    // differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(SportViewHolder dataBindingHolder, int position) {
    // Repeats the check after binding, so the bind step itself must not change the sport.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SportViewHolder createNewHolder(ViewParent parent) {
    return new SportViewHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_row_favourite_sport;
  }

  @Override
  public FavouriteSportModelWithHolder setSport(SportItem sport) {
    // onMutation runs before the sport is swapped in.
    onMutation();
    this.item = sport;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FavouriteSportModelWithHolder)) {
      return false;
    }
    if (!super.equals(o)) {return false;}
    FavouriteSportModelWithHolder that = (FavouriteSportModelWithHolder) o;
    // The comparison is null-safe, and it runs only after the base state already matched.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Result is base*31^5 + sport hash; base 1 with a null sport gives 28629151.
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FavouriteSportModelWithHolder_{"
        + "item=" + item
        + "}"
        + super.toString();
  }




  @Override
  public FavouriteSportModelWithHolder id(long id) {
    // Returns this concrete type so further setters can be chained.
    super.id(id);
    return this;
  }

  @Override
  public FavouriteSportModelWithHolder id(CharSequence id) {
    super.id(id);
    return this;
  }
}
