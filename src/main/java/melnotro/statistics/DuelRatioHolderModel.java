/*
 * Builds the Epoxy row for the duel ratio bars. A controller calls key, winRatio and selected
 * while building, then Epoxy creates a DuelRatioHolder for the adapter_stats_duel_ratio layout and
 * binds it. The ratio and the selected flag are the model's state, and both feed equals and
 * hashCode, which Epoxy uses to diff rows and to check around each bind that nothing changed.
 */
package melnotro.statistics;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import cz.pelvalin.fortuna.model.statistics.match.duel.DuelRatio;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

/**
 * Epoxy model of the duel ratio bars (home wins, draws, away wins) on DuelRatioItem. Its state is
 * the ratio and whether the section is shown (selected), which starts the bars' animation.
 */
public class DuelRatioHolderModel extends DuelRatioItem implements GeneratedModel<DuelRatioItem.DuelRatioHolder> {
  public DuelRatioHolderModel(TranslationsRepository translationsRepository) {
    super(translationsRepository);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DuelRatioHolder object, int position) {
    // Epoxy compares the hash it recorded when the model was added with the current one, so a
    // setter called after adding makes this check fail.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DuelRatioHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_stats_duel_ratio;
  }

  @Override
  public DuelRatioHolder createNewHolder(ViewParent parent) {
    return new DuelRatioHolder();
  }

  public DuelRatioHolderModel key(CharSequence key) {
    super.id(key);
    return this;
  }

  public DuelRatioHolderModel winRatio(DuelRatio ratio) {
    // onMutation lets Epoxy's validation reject a change to a model that has already been added to
    // a controller.
    onMutation();
    setItem(ratio);
    return this;
  }

  public DuelRatioHolderModel selected(boolean selected) {
    onMutation();
    setTieVisible(selected);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DuelRatioHolderModel) || !super.equals(o)) return false;
    DuelRatioHolderModel that = (DuelRatioHolderModel) o;
    return getTieVisible() == that.getTieVisible() && Objects.equals(item, that.item);
  }

  @Override
  public int hashCode() {
    // Example: super hash 1, item hash 2 and tie visible true give 31 × (31 + 2) + 1 = 1024; a
    // null item counts as 0.
    return 31 * (31 * super.hashCode() + (item != null ? item.hashCode() : 0)) + (getTieVisible() ? 1 : 0);
  }
}
