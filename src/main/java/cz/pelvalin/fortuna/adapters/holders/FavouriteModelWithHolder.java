/*
 * Wraps a FavouriteItem as an Epoxy model for the adapter_row_favourite row, handing a navigation
 * callback and a two-argument favourite callback to the base class. setFavourite writes the
 * inherited item field after onMutation and returns this type for chaining. Because hashCode
 * includes the item, Epoxy's debug checks in addTo, handlePreBind and handlePostBind catch a
 * favourite replaced after the model was added.
 */
package cz.pelvalin.fortuna.adapters.holders;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.prematch.response.FavouriteItem;
import cz.pelvalin.fortuna.pl.R;

public class FavouriteModelWithHolder
    extends FavouriteAdapterItem
    implements com.airbnb.epoxy.GeneratedModel<FavouriteAdapterItem.FavouriteViewHolder>, FavouriteModelBuilder {

  public FavouriteModelWithHolder(kotlin.jvm.functions.Function1 onNavigate, kotlin.jvm.functions.Function2 onFavourite) {
    super(onNavigate,onFavourite);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Must follow the base addTo so the model is already in the controller when its hash baseline
    // is taken.
    addWithDebugValidation(controller);
  }

  public void unbind(FavouriteViewHolder object) {
    super.unbind(object);
  }

  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, FavouriteViewHolder dataBindingHolder,
      int position) {
    // Fails if the favourite was swapped between addTo and binding; the position appears in the
    // failure.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(FavouriteViewHolder dataBindingHolder, int position) {
    // Same check after binding, catching changes made by the bind code itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FavouriteViewHolder createNewHolder(ViewParent parent) {
    return new FavouriteViewHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_row_favourite;
  }

  @Override
  public FavouriteModelWithHolder setFavourite(FavouriteItem favourite) {
    // onMutation is called while the old favourite is still in place.
    onMutation();
    this.item = favourite;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FavouriteModelWithHolder)) {
      return false;
    }
    if (!super.equals(o)) {return false;}
    FavouriteModelWithHolder that = (FavouriteModelWithHolder) o;
    // Two null favourites compare equal; a null and a non-null one do not.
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
    // With base hash 0 and item hash 7 the result is 7, since each zero step multiplies 0 by 31.
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FavouriteModelWithHolder_{"
        + "item=" + item
        + "}"
        + super.toString();
  }




  @Override
  public FavouriteModelWithHolder id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FavouriteModelWithHolder id(CharSequence id) {
    // Keeps the concrete return type so setFavourite can follow in a chain.
    super.id(id);
    return this;
  }
}
