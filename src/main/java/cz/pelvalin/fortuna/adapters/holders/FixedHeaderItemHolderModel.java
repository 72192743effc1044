/*
 * Builds an Epoxy model for the adapter_h2 header row, reusing SubtitleAdapter and its
 * NameViewHolder and holding only a name string. setName writes the inherited field after
 * onMutation and returns this type for chaining. Because GeneratedModel is implemented without a
 * type argument, Object-typed bind callbacks cast to NameViewHolder and forward. Epoxy's debug
 * checks in addTo and both bind hooks compare hashCode, which covers the name.
 */
package cz.pelvalin.fortuna.adapters.holders;

import android.view.ViewParent;

import cz.pelvalin.fortuna.pl.R;

public class FixedHeaderItemHolderModel
    extends SubtitleAdapter
    implements com.airbnb.epoxy.GeneratedModel, FixedHeaderItemHolderModelBuilder {

  public FixedHeaderItemHolderModel() {
    super();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Records the hash that the pre-bind and post-bind checks compare against.
    addWithDebugValidation(controller);
  }

  public void unbind(NameViewHolder object) {
    super.unbind(object);
  }

  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, NameViewHolder dataBindingHolder, int position) {
    // Throws if the name changed between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(NameViewHolder dataBindingHolder, int position) {
    // The post-bind check catches a name changed during the bind call.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public NameViewHolder createNewHolder(ViewParent parent) {
    return new NameViewHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_h2;
  }

  @Override
  public FixedHeaderItemHolderModel setName(String name) {
    // onMutation runs before the name is overwritten.
    onMutation();
    this.name = name;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FixedHeaderItemHolderModel)) {
      return false;
    }
    if (!super.equals(o)) {return false;}
    FixedHeaderItemHolderModel that = (FixedHeaderItemHolderModel) o;
    // The comparison is null-safe: a null name matches only another null name.
    if (name != null ? !name.equals(that.name) : that.name != null) {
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
    // With base hash 0 the result is exactly the name's String hash, or 0 when the name is null.
    result = 31 * result + (name != null ? name.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FixedHeaderItemHolderModel_{"
        + "name=" + name
        + "}"
        + super.toString();
  }

  // Untyped callbacks forward to the typed holder methods above
  @Override
  public void handlePostBind(Object object, int position) {
    // Any holder type other than NameViewHolder throws ClassCastException here.
    handlePostBind((NameViewHolder) object, position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    handlePreBind(holder, (NameViewHolder) object, position);
  }

  @Override
  public FixedHeaderItemHolderModel id(long id) {
    // Returns this concrete type so setName can still be chained.
    super.id(id);
    return this;
  }

  @Override
  public FixedHeaderItemHolderModel id(CharSequence id) {
    super.id(id);
    return this;
  }
}
