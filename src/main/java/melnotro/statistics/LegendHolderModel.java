/*
 * Epoxy model for one legend entry keyed by a ladder RankFlag, laid out with adapter_stats_legend
 * and built on LegendAdapter with a translations repository. setRankFlag writes the inherited item
 * field after onMutation, and setId turns a text into the Epoxy id. equals and hashCode cover
 * item, so the state recorded in addTo can be checked again around bind. A RankFlag change after
 * the model is added makes those checks fail with the matching message.
 */
package melnotro.statistics;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import fortuna.core.generated.api.model.CompetitionTableLadderRowRestLegacyDto.RankFlag;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class LegendHolderModel extends LegendAdapter
    implements GeneratedModel, LegendBuilder {

  public LegendHolderModel(TranslationsRepository translationsRepository) {
    super(translationsRepository);
  }

  @Override
  public void handlePostBind(final Object object, final int i) {
    // After-bind hook; casts to LegendHolder, the type createNewHolder returns.
    rejectChangedDuringBind((LegendHolder) object, i);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_stats_legend;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int i) {
    // Before-bind hook, which catches a flag changed between adding and binding.
    rejectChangedBeforeBind(holder, (LegendHolder) object, i);
  }

  @Override
  public void unbind(LegendHolder holder) {
    unbindHolder(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LegendHolderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LegendHolderModel that = (LegendHolderModel) o;
    // Null-safe comparison: two models with no RankFlag are equal, but a null flag against a set
    // flag is not.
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
    // With base hash h the result is h*31^5 plus the flag's hash; a null flag adds 0.
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  public LegendHolder createNewHolder(ViewParent parent) {
    return new LegendHolder();
  }

  @Override
  public LegendHolderModel setRankFlag(RankFlag item) {
    onMutation();
    // Stored directly in the item field inherited from LegendAdapter.
    this.item = item;
    return this;
  }

  public void rejectChangedDuringBind(LegendHolder holder, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  public void rejectChangedBeforeBind(EpoxyViewHolder holder, LegendHolder object,
      int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public String toString() {
    return "LegendHolderModel_{"
        +"item=" + item
        + "}"
        + super.toString();
  }

  @Override
  public LegendHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LegendHolderModel setId(CharSequence title) {
    // The title text becomes the model id; the flag plays no part in it.
    super.id(title);
    return this;
  }

  public void unbindHolder(LegendHolder holder) {
    super.unbind(holder);
  }
}
