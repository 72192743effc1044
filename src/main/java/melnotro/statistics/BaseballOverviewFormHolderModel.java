/*
 * Presents one FormLadderRow as an Epoxy list model that inflates the baseball overview form
 * layout and binds through LadderRowItem2, creating a new LadderRowHolder for each view. setRow
 * calls onMutation before handing the row to the superclass. addTo registers the model and then
 * records its state, and the pre- and post-bind hooks check that this state has not moved since,
 * so the row has to be set before the model is added. equals and hashCode combine the superclass
 * result with the ladder row, which is the state those checks compare.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class BaseballOverviewFormHolderModel extends LadderRowItem2 implements com.airbnb.epoxy.GeneratedModel, BaseballOverviewFormHolderModelBuilder {
   public BaseballOverviewFormHolderModel(TranslationsRepository translationsRepository, boolean header) {
      super(translationsRepository, header);
   }

   @Override
   public void handlePostBind(final Object holder, int position) {
      // The cast throws ClassCastException if holder is not a LadderRowHolder.
      rejectChangeDuringBind((LadderRowItem2.LadderRowHolder) holder, position);
   }

   @Override
   public void addTo(com.airbnb.epoxy.EpoxyController controller) {
      super.addTo(controller);
      // Runs after super.addTo so the model is already registered when its add-time hash is taken
      // for the later bind checks.
      addWithDebugValidation(controller);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.adapter_stats_baseball_overview_form;
   }

   @Override
   public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
      rejectChangeBeforeBind(viewHolder, (LadderRowItem2.LadderRowHolder) holder, position);
   }

   @Override
   public void unbind(LadderRowItem2.LadderRowHolder holder) {
      // Delegates to bindItem, whose body is the superclass unbind, so the release work is
      // whatever LadderRowItem2 defines.
      this.bindItem(holder);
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
         // Null-safe row comparison: two models without a row match, and a model with a row never
         // matches one without.
         return getLadderRow() == null ? baseballOverviewFormHolderModel.getLadderRow() == null : getLadderRow().equals(baseballOverviewFormHolderModel.getLadderRow());
      }
   }

   @Override
   public int hashCode() {
      // Adding zero and multiplying by 31 five times scales the superclass hash by 31^5 =
      // 28,629,151; a super hash of 2 gives 57,258,302 before the row hash is added.
      int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
      return hashCode + (getLadderRow() != null ? getLadderRow().hashCode() : 0);
   }

   @Override
   public LadderRowItem2.LadderRowHolder createNewHolder(ViewParent viewParent) {
      return new LadderRowItem2.LadderRowHolder();
   }

   public void rejectChangeDuringBind(final LadderRowItem2.LadderRowHolder ladderRowHolder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public String toString() {
      return "BaseballOverviewFormHolderModel_{item=" + getLadderRow() + "}" + super.toString();
   }

   public void rejectChangeBeforeBind(final com.airbnb.epoxy.EpoxyViewHolder viewHolder, final LadderRowItem2.LadderRowHolder ladderRowHolder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public BaseballOverviewFormHolderModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public BaseballOverviewFormHolderModel key(CharSequence charSequence) {
      super.id(charSequence);
      return this;
   }

   @Override
   public BaseballOverviewFormHolderModel setRow(FormLadderRow row) {
      // Runs before the row is stored so that a change after the model joined a controller can be
      // rejected.
      onMutation();
      super.updateRow(row);
      return this;

   }

   public void bindItem(LadderRowItem2.LadderRowHolder ladderRowHolder) {
      super.unbind(ladderRowHolder);
   }
}
