/*
 * Compares two players side by side in an Epoxy list model for the common scorers layout, built on
 * PlayerComparisonItem with a new PlayerComparisonHolder per view. Six setters, a name, a goal
 * count and a team-name map per player, each call onMutation and then the matching superclass
 * update method. addTo registers the model and records its state, and the bind hooks check that it
 * has not changed. That state is the superclass result plus all six values, as read back through
 * the getters in equals and hashCode.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import java.util.Map;

/**
 * Common scorers.
 */
public class StatisticsSportBestPlayerTwoColumnsHolderModel extends PlayerComparisonItem implements com.airbnb.epoxy.GeneratedModel, CommonScorersModelBuilder {
   @Override
   public PlayerComparisonItem.PlayerComparisonHolder createNewHolder(ViewParent viewParent) {
      return new PlayerComparisonItem.PlayerComparisonHolder();
   }

   @Override
   public StatisticsSportBestPlayerTwoColumnsHolderModel setGoals1(Integer goals) {
      // Flagged before the superclass update so a goal count changed after adding can be rejected.
      onMutation();
      super.updateGoals1(goals);
      return this;
   }

   @Override
   public void handlePostBind(final Object holder, int position) {
      // Casting throws ClassCastException if the holder is not a PlayerComparisonHolder.
      rejectChangeDuringBind((PlayerComparisonItem.PlayerComparisonHolder) holder, position);
   }

   @Override
   public StatisticsSportBestPlayerTwoColumnsHolderModel setGoals2(Integer goals) {
      onMutation();
      super.updateGoals2(goals);
      return this;
   }

   @Override
   public void addTo(com.airbnb.epoxy.EpoxyController controller) {
      super.addTo(controller);
      // Runs after super.addTo so the recorded hash reflects every value set so far.
      addWithDebugValidation(controller);
   }

   public void rejectChangeBeforeBind(final com.airbnb.epoxy.EpoxyViewHolder epoxyController, final PlayerComparisonItem.PlayerComparisonHolder viewHolder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public StatisticsSportBestPlayerTwoColumnsHolderModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public StatisticsSportBestPlayerTwoColumnsHolderModel key(CharSequence charSequence) {
      super.id(charSequence);
      return this;
   }

   public void rejectChangeDuringBind(final PlayerComparisonItem.PlayerComparisonHolder viewHolder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public StatisticsSportBestPlayerTwoColumnsHolderModel setPlayer1Name(String name) {
      onMutation();
      super.updatePlayer1Name(name);
      return this;
   }

   @Override
   public StatisticsSportBestPlayerTwoColumnsHolderModel setPlayer2Name(String name) {
      onMutation();
      super.updatePlayer2Name(name);
      return this;
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.adapter_stats_common_scorers;
   }

   @Override
   public StatisticsSportBestPlayerTwoColumnsHolderModel setTeam1Names(Map teamNames) {
      // The map is handed to updateTeam1Names; team-name equality later follows the Map contract,
      // so two maps with the same entries match whatever their type.
      onMutation();
      super.updateTeam1Names(teamNames);
      return this;
   }

   @Override
   public StatisticsSportBestPlayerTwoColumnsHolderModel setTeam2Names(Map teamNames) {
      onMutation();
      super.updateTeam2Names(teamNames);
      return this;
   }

   public void bindItem(PlayerComparisonItem.PlayerComparisonHolder viewHolder) {
      super.unbind(viewHolder);
   }

   @Override
   public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyController, Object holder, int position) {
      rejectChangeBeforeBind(epoxyController, (PlayerComparisonItem.PlayerComparisonHolder) holder, position);
   }

   @Override
   public void unbind(PlayerComparisonItem.PlayerComparisonHolder holder) {
      // bindItem calls the superclass unbind, so no extra release work is done here.
      this.bindItem(holder);
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      if (!(obj instanceof StatisticsSportBestPlayerTwoColumnsHolderModel)) {
         return false;
      }
      if (!super.equals(obj)) {
         return false;
      }
      StatisticsSportBestPlayerTwoColumnsHolderModel statisticsSportBestPlayerTwoColumnsHolderModel = (StatisticsSportBestPlayerTwoColumnsHolderModel) obj;
      // Null-safe checks run in this order: player 1 name, player 2 name, the two goal values,
      // then the team maps, returning false at the first mismatch.
      if (getPlayer1Name() == null ? statisticsSportBestPlayerTwoColumnsHolderModel.getPlayer1Name() != null : !getPlayer1Name().equals(statisticsSportBestPlayerTwoColumnsHolderModel.getPlayer1Name())) {
         return false;
      }
      if (getPlayer2Name() == null ? statisticsSportBestPlayerTwoColumnsHolderModel.getPlayer2Name() != null : !getPlayer2Name().equals(statisticsSportBestPlayerTwoColumnsHolderModel.getPlayer2Name())) {
         return false;
      }
      // Integer.equals compares values, so two separately boxed counts of 12 still match.
      if (getGoals12() == null ? statisticsSportBestPlayerTwoColumnsHolderModel.getGoals12() != null : !getGoals12().equals(statisticsSportBestPlayerTwoColumnsHolderModel.getGoals12())) {
         return false;
      }
      if (getGoals22() == null ? statisticsSportBestPlayerTwoColumnsHolderModel.getGoals22() != null : !getGoals22().equals(statisticsSportBestPlayerTwoColumnsHolderModel.getGoals22())) {
         return false;
      }
      if (getTeam1Names() == null ? statisticsSportBestPlayerTwoColumnsHolderModel.getTeam1Names() != null : !getTeam1Names().equals(statisticsSportBestPlayerTwoColumnsHolderModel.getTeam1Names())) {
         return false;
      }
      // The last check is written the other way round but keeps the same null rule: both null
      // match, and one null does not.
      return getTeam2Names() != null ? getTeam2Names().equals(statisticsSportBestPlayerTwoColumnsHolderModel.getTeam2Names()) : statisticsSportBestPlayerTwoColumnsHolderModel.getTeam2Names() == null;
   }

   @Override
   public int hashCode() {
      // Four zero steps scale the super hash by 31^5, then each of the six values is added and
      // multiplied by 31 in turn, with 0 for null; with all six null the superclass hash ends up
      // multiplied by 31 ten times, wrapping on int overflow.
      return (((((((((((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (getPlayer1Name() != null ? getPlayer1Name().hashCode() : 0)) * 31) + (getPlayer2Name() != null ? getPlayer2Name().hashCode() : 0)) * 31) + (getGoals12() != null ? getGoals12().hashCode() : 0)) * 31) + (getGoals22() != null ? getGoals22().hashCode() : 0)) * 31) + (getTeam1Names() != null ? getTeam1Names().hashCode() : 0)) * 31) + (getTeam2Names() != null ? getTeam2Names().hashCode() : 0);
   }

   @Override
   public String toString() {
      // Labels the values name1, name2, goal1, goal2, team1 and team2, then appends the superclass
      // description.
      return "StatisticsSportBestPlayerTwoColumnsHolderModel_{name1=" + getPlayer1Name() + ", name2=" + getPlayer2Name() + ", goal1=" + getGoals12() + ", goal2=" + getGoals22() + ", team1=" + getTeam1Names() + ", team2=" + getTeam2Names() + "}" + super.toString();
   }

   /**
    * Passes the repository and header flag straight to PlayerComparisonItem; this class declares
    * no fields of its own.
    */
   public StatisticsSportBestPlayerTwoColumnsHolderModel(TranslationsRepository translationsRepository, boolean showHeader) {
      super(translationsRepository, showHeader);
   }
}
