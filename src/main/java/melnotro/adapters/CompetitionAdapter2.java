/*
 * Shows competition cards in a RecyclerView, each inflated from the homepage betting competition
 * layout and bound through CompetitionViewHolder. setItems replaces the nullable list and redraws
 * every row, and getItemCount and bindItem both read that list, so a null list shows no rows. All
 * cards share one click listener and one width. calculateItemWidth computes that width on the
 * first onCreateViewHolder and reuses it for every later card.
 */
package melnotro.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.model.homepage.CompetitionDataWithIkonaApp;
import cz.pelvalin.fortuna.pl.R;

import app.core.ScreenDimens;
import app.matches.holders.CompetitionViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import melnotro.viewbinding.HomepageBettingCompetitionBinding;

import java.util.List;

public final class CompetitionAdapter2 extends RecyclerView.Adapter {
   public static final Companion Companion = new Companion(null);
   public static final int $stable = 8;
   public final View.OnClickListener listener;
   /**
    * Half of the screen width after the side spacing is taken off; holds -1 until it is first
    * computed.
    */
   public int cachedWidth;

   public List<CompetitionDataWithIkonaApp> items;

   public CompetitionAdapter2(View.OnClickListener listener) {
      super();
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
      this.cachedWidth = -1;
   }

   public int getItemCount() {
      List itemList = this.items;
      return itemList != null ? itemList.size() : 0;
   }

   public final List<CompetitionDataWithIkonaApp> getItems() {
      return this.items;
   }

   /**
    * Computed once per adapter. For example, a 1080 px screen with 16 px normal spacing gives
    * (1080 - 32) / 2 = 524, and every later call returns 524 without reading the screen again.
    */
   public final int calculateItemWidth(Context context) {

      if (this.cachedWidth == -1) {
         Resources res = context.getResources();

         int totalNormalSpacing = res.getDimensionPixelSize(R.dimen.homepage_spacing_normal) * 2;

         int itemWidth = ScreenDimens.Companion.getScreenWidth(context)
                 - totalNormalSpacing;
         this.cachedWidth = itemWidth / 2;
      }

      return this.cachedWidth;
   }

   public void bindItem(CompetitionViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "p0");
      List itemList = this.items;
      // A null list passes null to the holder. With a null list getItemCount is 0, so RecyclerView
      // does not normally bind rows then.
      holder.bind(itemList != null ? (CompetitionDataWithIkonaApp)itemList.get(position) : null);
   }

   public CompetitionViewHolder onCreateViewHolder(ViewGroup parent, int viewTypes) {


      Intrinsics.checkNotNullParameter(parent, "p0");
      HomepageBettingCompetitionBinding binding = HomepageBettingCompetitionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

      View root = binding.getRoot();
      // One listener instance serves every card. It receives the card's root view, not the item,
      // so it must find the clicked competition itself.
      root.setOnClickListener(this.listener);

      Context context = parent.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      final int itemWidth = this.calculateItemWidth(context);

      return new CompetitionViewHolder(binding, itemWidth);
   }

   public final void setItems(List items) {
      this.items = items;
      this.notifyDataSetChanged();
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // onCreateViewHolder only creates CompetitionViewHolder instances, so this cast holds.
      this.bindItem((CompetitionViewHolder) holder, position);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }
   }
}
