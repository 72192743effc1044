/*
 * Builds an Epoxy model for the adapter_match row from a MatchItem, a raw competition info Map and
 * a refresh counter that is stored through the base setPosition. The constructor passes a click
 * listener, a TranslationsRepository, a TicketKind and a flag straight to PrematchMatchAdapter.
 * Each setter calls onMutation first and returns this type, so calls chain. All three values feed
 * equals and hashCode, so changing any of them, including only the counter, makes Epoxy's diff
 * treat the row as changed. The debug bind checks reject such a change once the model has been
 * added.
 */
package cz.pelvalin.fortuna.adapters.holders;

import android.view.ViewParent;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.ticket.data.TicketKind;
import fortuna.feature.prematch.model.matches.MatchItem;

import java.util.Map;

public class FilteredMatchItemHolderModel
    extends PrematchMatchAdapter
    implements com.airbnb.epoxy.GeneratedModel, FilteredMatchItemHolderModelBuilder {

  public FilteredMatchItemHolderModel(OnMatchClickListener matchItemListener,
      TranslationsRepository translationsRepository, TicketKind ticketKind, boolean flag) {
    super(matchItemListener,translationsRepository,ticketKind, flag);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Records the hash over match, competitionInfo and counter so the bind checks can compare
    // against it.
    addWithDebugValidation(controller);
  }

  public void unbind(MatchViewHolder object) {
    super.unbind(object);
  }

  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MatchViewHolder dataBindingHolder,
      int position) {
    // Throws if any of the three fields changed after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(MatchViewHolder dataBindingHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MatchViewHolder createNewHolder(ViewParent parent) {
    return new MatchViewHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_match;
  }

  @Override
  public FilteredMatchItemHolderModel setMatch(MatchItem match) {
    onMutation();
    this.match = match;
    return this;
  }

  @Override
  public FilteredMatchItemHolderModel setForceRefreshCounter(int position) {
    // Each setter calls onMutation before changing its field, including the counter.
    onMutation();
    // The counter is kept as the base position, which is why equals, hashCode and toString read it
    // back with getPosition.
    super.setPosition(position);
    return this;
  }

  @Override
  public FilteredMatchItemHolderModel setCompetitionInfo(Map competitionInfo) {
    onMutation();
    // The Map is stored as given, so its contents take part in equals and hashCode through
    // Map.equals.
    this.competitionInfo = competitionInfo;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FilteredMatchItemHolderModel)) {
      return false;
    }
    if (!super.equals(o)) {return false;}
    FilteredMatchItemHolderModel that = (FilteredMatchItemHolderModel) o;
    // Both match and competitionInfo are compared null-safely; two nulls count as equal.
    if (match != null ? !match.equals(that.match) : that.match != null) {
      return false;
    }
    if (competitionInfo != null ? !competitionInfo.equals(that.competitionInfo) : that.competitionInfo != null) {
      return false;
    }
    // A model differing only in counter is unequal, e.g. counter 1 versus 2 with the same match.
    if (getPosition() != that.getPosition()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The four zero steps multiply by 31 only; later steps add match, map and counter.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (match != null ? match.hashCode() : 0);
    result = 31 * result + (competitionInfo != null ? competitionInfo.hashCode() : 0);
    // Result is base*31^7 + match*961 + map*31 + counter. With base 0, match hash 1, map hash 0
    // and counter 2, it is 963.
    result = 31 * result + getPosition();
    return result;
  }

  @Override
  public String toString() {
    // The counter is printed under the forceRefreshCounter label but read via getPosition.
    return "FilteredMatchItemHolderModel_{"
        + "match=" + match
        + ", competitionInfo=" + competitionInfo
        + ", forceRefreshCounter=" + getPosition()
        + "}"
        + super.toString();
  }

  // Untyped callbacks forward to the typed holder methods above
  @Override
  public void handlePostBind(Object object, int position) {
    // A holder not of type MatchViewHolder throws ClassCastException.
    handlePostBind((MatchViewHolder) object, position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    handlePreBind(holder, (MatchViewHolder) object, position);
  }

  @Override
  public FilteredMatchItemHolderModel id(long id) {
    // Keeps this concrete return type so the match setters can follow.
    super.id(id);
    return this;
  }

  @Override
  public FilteredMatchItemHolderModel id(CharSequence id) {
    super.id(id);
    return this;
  }
}
