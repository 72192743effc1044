package cz.pelvalin.fortuna.adapters.holders;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.prematch.response.FavouriteItem;
import cz.pelvalin.fortuna.pl.R;

/**
 * Row model for one favourite item, shown with the adapter_row_favourite layout. The navigate and
 * favourite callbacks are not compared in equals.
 */
public class FavouriteModelWithHolder
    extends FavouriteAdapterItem
    implements com.airbnb.epoxy.GeneratedModel, FavouriteModelBuilder {

  public FavouriteModelWithHolder(kotlin.jvm.functions.Function1 onNavigate, kotlin.jvm.functions.Function2 onFavourite) {
    super(onNavigate,onFavourite);
  }

  @Override
  public void F0(com.airbnb.epoxy.c controller) {
    super.F0(controller);
    G0(controller);
  }

  public void unbind(FavouriteViewHolder object) {
    super.n1(object);
  }

  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, FavouriteViewHolder dataBindingHolder,
      int position) {
    f1("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(FavouriteViewHolder dataBindingHolder, int position) {
    f1("The model was changed during the bind call.", position);
  }

  @Override
  public FavouriteViewHolder j1(ViewParent parent) {
    return new FavouriteViewHolder();
  }

  @Override
  public int L0() {
    return R.layout.adapter_row_favourite;
  }

  @Override
  public FavouriteModelWithHolder setFavourite(FavouriteItem favourite) {
    // Y0 is called while the old favourite is still in place.
    Y0();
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
    // A null favourite matches only another null favourite.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each zero line multiplies by 31, so deleting one changes the hash of every model. That stays
    // legal, but it alters existing values.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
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

  // Untyped callbacks forward to the typed holder methods above
  @Override
  public void e1(Object object) {
    unbind((FavouriteViewHolder) object);
  }

  @Override
  public void E(Object object, int position) {
    handlePostBind((FavouriteViewHolder) object, position);
  }

  @Override
  public void V(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    handlePreBind(holder, (FavouriteViewHolder) object, position);
  }

  @Override
  public FavouriteModelWithHolder S0(long id) {
    super.S0(id);
    return this;
  }

  @Override
  public FavouriteModelWithHolder id(CharSequence id) {
    super.T0(id);
    return this;
  }
}
