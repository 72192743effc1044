package cz.pelvalin.fortuna.adapters.holders.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base recycler view holder class which can be used for other holders.
 */
public abstract class AccountViewHolder extends RecyclerView.ViewHolder {
    /**
     * Adds nothing over RecyclerView.ViewHolder; subclasses pass their binding root.
     */
    public AccountViewHolder(View view) {
        super(view);
    }
}
