/*
 * Epoxy model for the tennis ladder header, laid out with
 * adapter_matches_stats_tennis_tennis_header and built on PlayerStatsHeaderAdapter with a
 * translations repository. Its content is the Gender in the inherited gender field. setGender
 * writes it after onMutation, and equals, hashCode and toString all cover it. addTo records the
 * state, and the pre- and post-bind hooks compare against that record, failing with their messages
 * if the gender changed.
 */
package melnotro.statistics;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TennisLadderHeaderHolderModel extends PlayerStatsHeaderAdapter
    implements GeneratedModel, TennisLadderHeaderBuilder {

  public TennisLadderHeaderHolderModel(TranslationsRepository translationsRepository) {
    super(translationsRepository);
  }

  @Override
  public void handlePostBind(final Object object, final int i) {
    // After-bind hook; the cast relies on the PlayerStatsHolder created by createNewHolder.
    rejectChangedDuringBind((PlayerStatsHolder) object, i);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_matches_stats_tennis_tennis_header;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int i) {
    rejectChangedBeforeBind(holder, (PlayerStatsHolder) object, i);
  }

  @Override
  public void unbind(PlayerStatsHolder holder) {
    unbindHolder(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TennisLadderHeaderHolderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TennisLadderHeaderHolderModel that = (TennisLadderHeaderHolderModel) o;
    // Two headers with no gender are equal; a null gender against a set one is not.
    if (gender != null ? !gender.equals(that.gender) : that.gender != null) {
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
    // With base hash h the result is h*31^5 plus the gender's hash, or plus 0 when no gender is
    // set.
    result = 31 * result + (gender != null ? gender.hashCode() : 0);
    return result;
  }

  @Override
  public PlayerStatsHolder createNewHolder(ViewParent parent) {
    return new PlayerStatsHolder();
  }

  @Override
  public TennisLadderHeaderHolderModel setGender(Gender gender) {
    onMutation();
    // Written straight into the field inherited from PlayerStatsHeaderAdapter.
    this.gender = gender;
    return this;
  }

  public void rejectChangedDuringBind(PlayerStatsHolder holder, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  public void rejectChangedBeforeBind(EpoxyViewHolder holder, PlayerStatsHolder object,
      int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public String toString() {
    return "TennisLadderHeaderHolderModel_{"
        +"gender=" + gender
        + "}"
        + super.toString();
  }

  @Override
  public TennisLadderHeaderHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TennisLadderHeaderHolderModel setId(CharSequence title) {
    // Derives the Epoxy id from the title text only.
    super.id(title);
    return this;
  }

  public void unbindHolder(PlayerStatsHolder holder) {
    super.unbind(holder);
  }
}
