/*
 * Wraps a CompetitionEntity as an Epoxy model for the adapter_row_league row, passing a
 * one-argument navigation callback and a two-argument favourite callback to the base class.
 * setCompetition stores the entity in the inherited item field and returns this concrete type so
 * builder calls chain. Epoxy's debug validation uses hashCode, which includes the item, to detect
 * changes between addTo and binding.
 */
package cz.pelvalin.fortuna.adapters.holders;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.prematch.CompetitionEntity;
import cz.pelvalin.fortuna.pl.R;

public class CompetitionModelWithHolder
    extends CompetitionAdapterItem
    implements com.airbnb.epoxy.GeneratedModel<CompetitionAdapterItem.CompetitionViewHolder>, CompetitionModelWithHolderBuilder {

  public CompetitionModelWithHolder(kotlin.jvm.functions.Function1 onNavigate, kotlin.jvm.functions.Function2 onFavourite) {
    super(onNavigate,onFavourite);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // After this registration, any change that alters hashCode makes the bind-time checks throw.
    addWithDebugValidation(controller);
  }

  public void unbind(CompetitionViewHolder object) {
    super.unbind(object);
  }

  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, CompetitionViewHolder dataBindingHolder,
      int position) {
    // Compares the current hashCode with the value recorded in addTo; the position only identifies
    // the row in the failure.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(CompetitionViewHolder dataBindingHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CompetitionViewHolder createNewHolder(ViewParent parent) {
    return new CompetitionViewHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_row_league;
  }

  @Override
  public CompetitionModelWithHolder setCompetition(CompetitionEntity competition) {
    // onMutation runs before the competition is stored, never after.
    onMutation();
    this.item = competition;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CompetitionModelWithHolder)) {
      return false;
    }
    // Base state is checked first, so a mismatch there returns false before the competition is
    // compared.
    if (!super.equals(o)) {return false;}
    CompetitionModelWithHolder that = (CompetitionModelWithHolder) o;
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
    // The result equals base*31^5 + item hash. For example, base 2 with item hash 5 gives 57258307
    // in int arithmetic, and larger values wrap on overflow.
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CompetitionModelWithHolder_{"
        + "item=" + item
        + "}"
        + super.toString();
  }




  @Override
  public CompetitionModelWithHolder id(long id) {
    // Returns this concrete type so the chained setters stay available after setting a numeric id.
    super.id(id);
    return this;
  }

  @Override
  public CompetitionModelWithHolder id(CharSequence id) {
    super.id(id);
    return this;
  }
}
