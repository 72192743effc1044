/*
 * Presents one OverviewLadderRow as an Epoxy list model for the baseball overview layout, binding
 * through StatsLadderItem with a new StatsLadderHolder per view. The item setter calls onMutation
 * before passing the row to the superclass setRow. addTo registers the model before recording its
 * state for the two bind hooks, which both fail if that state has changed. That state comes from
 * equals and hashCode, which add the row to the superclass comparison.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

/**
 * Baseball overview table row model.
 */
public class BaseballOverviewHolderModel extends StatsLadderItem implements com.airbnb.epoxy.GeneratedModel, BaseballOverviewModelBuilder {
   public BaseballOverviewHolderModel(TranslationsRepository translationsRepository, boolean isHeader) {
      super(translationsRepository, isHeader);
   }

   @Override
   public void handlePostBind(final Object holder, int position) {
      // The cast throws ClassCastException if holder is not a StatsLadderHolder.
      rejectChangeDuringBind((StatsLadderItem.StatsLadderHolder) holder, position);
   }

   @Override
   public void addTo(com.airbnb.epoxy.EpoxyController controller) {
      super.addTo(controller);
      // Taken after super.addTo, this records the hash that handlePreBind and handlePostBind
      // compare against, so the row should be set before this call.
      addWithDebugValidation(controller);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.adapter_stats_baseball_overview;
   }

   @Override
   public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyController, Object holder, int position) {
      rejectChangeBeforeBind(epoxyController, (StatsLadderItem.StatsLadderHolder) holder, position);
   }

   @Override
   public void unbind(StatsLadderItem.StatsLadderHolder holder) {
      // bindItem simply calls the superclass unbind, so this override adds no work of its own.
      this.bindItem(holder);
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof BaseballOverviewHolderModel)) {
         return false;
      } else if (!super.equals(obj)) {
         return false;
      } else {
         BaseballOverviewHolderModel baseballOverviewHolderModel = (BaseballOverviewHolderModel) obj;
         return getRow() == null ? baseballOverviewHolderModel.getRow() == null : getRow().equals(baseballOverviewHolderModel.getRow());
      }
   }

   @Override
   public int hashCode() {
      // The superclass hash ends up multiplied by 28,629,151 (31^5); int arithmetic wraps, so a
      // super hash of 100 gives -1,432,052,196 rather than 2,862,915,100 before the row hash is
      // added.
      int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
      return hashCode + (getRow() != null ? getRow().hashCode() : 0);
   }

   @Override
   public StatsLadderItem.StatsLadderHolder createNewHolder(ViewParent parent) {
      return new StatsLadderItem.StatsLadderHolder();
   }

   @Override
   public String toString() {
      return "BaseballOverviewHolderModel_{item=" + getRow() + "}" + super.toString();
   }

   public void rejectChangeDuringBind(final StatsLadderItem.StatsLadderHolder statsLadderHolder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   public void rejectChangeBeforeBind(final com.airbnb.epoxy.EpoxyViewHolder epoxyController, final StatsLadderItem.StatsLadderHolder statsLadderHolder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public BaseballOverviewHolderModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public BaseballOverviewHolderModel key(CharSequence charSequence) {
      // Uses the CharSequence overload of id, so text rather than a number identifies the model.
      super.id(charSequence);
      return this;
   }

   @Override
   public BaseballOverviewHolderModel item(OverviewLadderRow overviewLadderRow) {
      // Flags the change before storing it, so a mutation after the model was added can be caught.
      onMutation();
      super.setRow(overviewLadderRow);
      return this;
   }

   public void bindItem(StatsLadderItem.StatsLadderHolder model) {
      super.unbind(model);
   }
}
