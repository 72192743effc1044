package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

/**
 * Form ladder row model on adapter_stats_baseball_overview_form. Beyond the superclass, it
 * compares only the ladder row.
 */
public class BaseballOverviewFormHolderModel extends LadderRowItem2 implements com.airbnb.epoxy.GeneratedModel, BaseballOverviewFormHolderModelBuilder {
   public BaseballOverviewFormHolderModel(TranslationsRepository translationsRepository, boolean z) {
      super(translationsRepository, z);
   }

   @Override
   public void handlePostBind(final Object obj, int i) {
      // The cast throws ClassCastException if obj is not a LadderRowHolder.
      rejectChangeDuringBind((LadderRowItem2.LadderRowHolder) obj, i);
   }

   @Override
   public void addTo(com.airbnb.epoxy.EpoxyController cVar) {
      super.addTo(cVar);
      addWithDebugValidation(cVar);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.adapter_stats_baseball_overview_form;
   }

   @Override
   public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyController, Object obj, int i) {
      rejectChangeBeforeBind(epoxyController, (LadderRowItem2.LadderRowHolder) obj, i);
   }

   @Override
   public void unbind(LadderRowItem2.LadderRowHolder obj) {
      this.bindItem((LadderRowItem2.LadderRowHolder) obj);
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof BaseballOverviewFormHolderModel)) {
         return false;
      } else if (!super.equals(obj)) {
         return false;
      } else {
         BaseballOverviewFormHolderModel baseballOverviewFormHolderModel = (BaseballOverviewFormHolderModel) obj;
         // equals reads getLadderRow while setRow writes through updateRow. A new row affects
         // equals and hashCode only if getLadderRow returns what updateRow stored.
         return getLadderRow() == null ? baseballOverviewFormHolderModel.getLadderRow() == null : getLadderRow().equals(baseballOverviewFormHolderModel.getLadderRow());
      }
   }

   @Override
   public int hashCode() {
      int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
      // Super hash times 31^5 plus the row hash. A null row adds 0, and a null row equals only
      // another null row.
      return hashCode + (getLadderRow() != null ? getLadderRow().hashCode() : 0);
   }

   @Override
   public LadderRowItem2.LadderRowHolder createNewHolder(ViewParent viewParent) {
      return new LadderRowItem2.LadderRowHolder();
   }

   public void rejectChangeDuringBind(final LadderRowItem2.LadderRowHolder ladderRowHolder, int i) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
   }

   @Override
   public String toString() {
      return "BaseballOverviewFormHolderModel_{item=" + getLadderRow() + "}" + super.toString();
   }

   public void rejectChangeBeforeBind(final com.airbnb.epoxy.EpoxyViewHolder epoxyController, final LadderRowItem2.LadderRowHolder ladderRowHolder, int i) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
   }

   @Override
   public BaseballOverviewFormHolderModel id(long j) {
      super.id(j);
      return this;
   }

   @Override
   public BaseballOverviewFormHolderModel key(CharSequence charSequence) {
      super.id(charSequence);
      return this;
   }

   @Override
   public BaseballOverviewFormHolderModel setRow(FormLadderRow row) {
      // Y0 runs before updateRow, following the setter order used throughout these models.
      onMutation();
      super.updateRow(row);
      return this;

   }

   public void bindItem(LadderRowItem2.LadderRowHolder ladderRowHolder) {
      super.unbind(ladderRowHolder);
   }
}
