/*
 * Lists the staked combinations of a system bet in a RecyclerView, one text row each. The
 * constructor keeps the full list and builds a filtered copy holding only entries with a positive
 * bet sum. Item count and positions come from the filtered copy, while the total passed to each
 * row's text comes from the full list. Rows are inflated by the nested holder and filled through
 * bindCombination.
 */
package melnotro.zennolin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.pl.R;

import fortuna.core.ticket.data.BetInfo;

import java.util.ArrayList;
import java.util.List;

public final class SystemBetCombinationAdapter extends RecyclerView.Adapter<SystemBetCombinationAdapter.CombinationViewHolder> {
   /**
    * Unfiltered list; only its size is read, as the second format argument of each row.
    */
   public final List<BetInfo> betInfos;
   public final List<BetInfo> filteredBetInfos;

   public static final class CombinationViewHolder extends RecyclerView.ViewHolder {
      public TextView combinationText;

      public CombinationViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
         super(layoutInflater.inflate(R.layout.adapter_ticketdetail_system_bet_combination, viewGroup, false));
         this.combinationText = (TextView) this.itemView.findViewById(R.id.combination);
      }

      public final void bindText(String str) {
         TextView textView = this.combinationText;
         // Leaves the row unchanged if the layout has no view with that id.
         if (textView != null) {
            textView.setText(str);
         }
      }
   }

   public SystemBetCombinationAdapter(List<BetInfo> list) {
      this.betInfos = list;
      // Only combinations with a stake are listed.
      List<BetInfo> arrayList = new ArrayList<>();
      for (BetInfo betInfo : list) {
         // Zero or negative sums are dropped; sums 2.0, 0.0 and 5.0 leave two rows.
         if (betInfo.getBetSum() > 0.0d) {
            arrayList.add(betInfo);
         }
      }
      this.filteredBetInfos = arrayList;
   }

   public int getItemCount() {
      return this.filteredBetInfos.size();
   }

   public void bindCombination(CombinationViewHolder combinationViewHolder, int i) {
      BetInfo betInfo = this.filteredBetInfos.get(i);
      View view = combinationViewHolder.itemView;
      // Arguments are the 1-based row position, the unfiltered count and the combination's number;
      // with three combinations of which two are staked, the second row gets 2, 3 and its number.
      String string = view.getContext().getString(R.string.ticket_detail_system_bet_combination, new Object[]{String.valueOf(i + 1), String.valueOf(this.betInfos.size()), String.valueOf(betInfo.getNumber())});
      combinationViewHolder.bindText(string);
   }

   public CombinationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
      return new CombinationViewHolder(from, viewGroup);
   }

   public void onBindViewHolder(CombinationViewHolder viewHolder, int i) {
      bindCombination(viewHolder, i);
   }
}
