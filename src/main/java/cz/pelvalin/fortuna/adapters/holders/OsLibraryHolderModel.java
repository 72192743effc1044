/*
 * Builds an Epoxy model for the adapter_os_library row from an OsLibrary, passing two one-argument
 * callbacks, one for item clicks and one for license clicks, to OsLibraryAdapter. setOsLibrary
 * stores the library in the inherited item field and returns this type for chaining.
 * GeneratedModel is implemented without a type argument, so Object-typed bind callbacks cast and
 * forward to the OsLibraryViewHolder versions. Epoxy's debug checks compare hashCode, which
 * includes the library, across addTo and both bind hooks.
 */
package cz.pelvalin.fortuna.adapters.holders;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.OsLibrary;
import cz.pelvalin.fortuna.pl.R;

public class OsLibraryHolderModel
    extends OsLibraryAdapter
    implements com.airbnb.epoxy.GeneratedModel, OsLibraryHolderModelBuilder {

  public OsLibraryHolderModel(kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function1 onItemLicenseClick) {
    super(onItemClick,onItemLicenseClick);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Sets the hash baseline for the bind checks that follow.
    addWithDebugValidation(controller);
  }

  public void unbind(OsLibraryViewHolder object) {
    super.unbind(object);
  }

  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, OsLibraryViewHolder dataBindingHolder, int position) {
    // Throws if the library was replaced after addTo, because hashCode then differs from the
    // recorded value.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(OsLibraryViewHolder dataBindingHolder, int position) {
    // Repeats the check after binding, so the bind code must leave the item alone.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public OsLibraryViewHolder createNewHolder(ViewParent parent) {
    return new OsLibraryViewHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_os_library;
  }

  @Override
  public OsLibraryHolderModel setOsLibrary(OsLibrary osLibrary) {
    // Must run before the field write so a model already added to a controller is rejected while
    // its state is unchanged.
    onMutation();
    this.item = osLibrary;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OsLibraryHolderModel)) {
      return false;
    }
    if (!super.equals(o)) {return false;}
    OsLibraryHolderModel that = (OsLibraryHolderModel) o;
    // Two null libraries count as equal; a null and a non-null one do not.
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
    // Result is base*31^5 + item hash; base 1 with item hash 4 gives 28629155.
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OsLibraryHolderModel_{"
        + "item=" + item
        + "}"
        + super.toString();
  }

  // Untyped callbacks forward to the typed holder methods above
  @Override
  public void handlePostBind(Object object, int position) {
    // Any holder type other than OsLibraryViewHolder throws ClassCastException.
    handlePostBind((OsLibraryViewHolder) object, position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    handlePreBind(holder, (OsLibraryViewHolder) object, position);
  }

  @Override
  public OsLibraryHolderModel id(long id) {
    // Returns this concrete type so setOsLibrary can still be chained.
    super.id(id);
    return this;
  }

  @Override
  public OsLibraryHolderModel id(CharSequence id) {
    super.id(id);
    return this;
  }
}
