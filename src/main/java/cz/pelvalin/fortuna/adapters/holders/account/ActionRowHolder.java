/*
 * Turns a favorite-header layout into a tappable account action row. The constructor hides the
 * favorite icon, shows the count text, sets the title and sends every tap on the root to the given
 * callback. setCountAndTrend can then fill in the count and choose the up or down arrow.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.view.View;

import androidx.annotation.NonNull;

import cz.pelvalin.fortuna.pl.R;

import kotlin.jvm.functions.Function0;
import melnotro.viewbinding.ExpandableHeaderFavoriteBinding;

public final class ActionRowHolder extends AccountViewHolder {
    public final ExpandableHeaderFavoriteBinding binding;

    public ActionRowHolder(@NonNull ExpandableHeaderFavoriteBinding binding, String title, final Function0 onClick) {
        super(binding.getRoot());
        this.binding = binding;
        binding.favoriteImage.setVisibility(View.GONE);
        binding.competitionItemsText.setVisibility(View.VISIBLE);
        binding.textView.setAllCaps(false);
        binding.textView.setText(title);

        binding.getRoot().setOnClickListener(view -> invokeClick(onClick, view));
    }

    public final void setCountAndTrend(Integer count, boolean isUp) {
        // A null count clears the text rather than showing "null".
        binding.competitionItemsText.setText(count != null ? count.toString() : "");
        binding.imageView.setImageResource(isUp ? R.drawable.ic_up : R.drawable.ic_down);
    }

    public static final void invokeClick(Function0 onClick, View view) {
        onClick.invoke();
    }
}
