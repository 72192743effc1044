/*
 * Presents one MatchInfo as an Epoxy list model for the match statistics layout, binding through
 * TennisMatchItem with a new TennisMatchHolder per view; no constructor is declared, so the
 * implicit no-argument one is used. setItem calls onMutation before writing the inherited item
 * field. addTo registers the model and records its state, and the pre- and post-bind hooks check
 * that this state is unchanged. equals and hashCode add the match info to the superclass result.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfo;
import cz.pelvalin.fortuna.pl.R;

public class StatisticsMatchHolderModel extends TennisMatchItem implements com.airbnb.epoxy.GeneratedModel, StatisticsMatchHolderModelBuilder {
    /**
     * Calls the superclass unbind; unbind below routes here.
     */
    public void bindItem(TennisMatchItem.TennisMatchHolder holder) {
        super.unbind(holder);
    }

   @Override
   public void handlePostBind(final Object holder, int position) {
      // The cast throws ClassCastException if holder is not a TennisMatchHolder. V below casts the
      // same way.
      rejectChangeDuringBind((TennisMatchItem.TennisMatchHolder) holder, position);
   }

   @Override
   public void addTo(com.airbnb.epoxy.EpoxyController controller) {
      super.addTo(controller);
      // Records the add-time hash once super.addTo has registered the model.
      addWithDebugValidation(controller);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.adapter_stats_match;
   }

   @Override
   public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
      rejectChangeBeforeBind(viewHolder, (TennisMatchItem.TennisMatchHolder) holder, position);
   }

   @Override
   public void unbind(TennisMatchItem.TennisMatchHolder holder) {
      bindItem(holder);
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      if (!(obj instanceof StatisticsMatchHolderModel)) {
         return false;
      }
      if (!super.equals(obj)) {
         return false;
      }
      StatisticsMatchHolderModel statisticsMatchHolderModel = (StatisticsMatchHolderModel) obj;
      MatchInfo matchInfo = this.item;
      MatchInfo otherMatchInfo = statisticsMatchHolderModel.item;
      // Null-safe: two models without match info are equal, and otherwise MatchInfo.equals
      // decides.
      return matchInfo == null ? otherMatchInfo == null : matchInfo.equals(otherMatchInfo);
   }

   @Override
   public int hashCode() {
      // Yields the super hash times 31^5, for example 3 × 28,629,151 = 85,887,453, to which the
      // match info hash is added.
      int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
      MatchInfo matchInfo = this.item;
      return hashCode + (matchInfo != null ? matchInfo.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "StatisticsMatchHolderModel_{item=" + this.item + "}" + super.toString();
   }

    @Override
    public TennisMatchItem.TennisMatchHolder createNewHolder(ViewParent parent) {
        return new TennisMatchItem.TennisMatchHolder();
    }

   public void rejectChangeDuringBind(final TennisMatchItem.TennisMatchHolder holder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   public void rejectChangeBeforeBind(final com.airbnb.epoxy.EpoxyViewHolder viewHolder, final TennisMatchItem.TennisMatchHolder holder,
                                      int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public StatisticsMatchHolderModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public StatisticsMatchHolderModel key(CharSequence charSequence) {
      super.id(charSequence);
      return this;
   }

   @Override
   public StatisticsMatchHolderModel setItem(MatchInfo matchInfo) {
      // Flagged before the write so that replacing the match after the model was added can be
      // rejected.
      onMutation();
      this.item = matchInfo;
      return this;
   }
}
