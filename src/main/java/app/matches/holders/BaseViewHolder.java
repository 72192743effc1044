/*
 * Minimal RecyclerView holder base that only passes its item view upward.
 */
package app.matches.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
