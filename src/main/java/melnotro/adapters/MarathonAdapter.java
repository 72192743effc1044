/*
 * Shows marathon items in a list, building one MarathonViewHolder per row from an inflated binding
 * and handing each row the Marathon at its position in the inherited item list. Each Marathon
 * carries a one-shot animation flag. The row at highlightedPosition is bound with the flag in the
 * second argument and then cleared. Other rows keep the flag and pass it in the third argument,
 * and animateMarathon later binds their progress once and clears it, so further binds or calls do
 * not replay it.
 */
package melnotro.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.model.homepage.Marathon;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import app.adapter.ItemAdapter;
import app.matches.holders.MarathonViewHolder;
import melnotro.viewbinding.MarathonItemBinding;

import java.util.List;

public final class MarathonAdapter extends ItemAdapter {

    public final TranslationsRepository translations;
    /**
     * Position whose marathon animates on bind. The setter does not notify the adapter, so a new
     * value only affects rows bound after it is set.
     */
    public int highlightedPosition;

    public MarathonAdapter(final TranslationsRepository translations) {
        super();
        this.translations = translations;
    }

    /**
     * Binds progress for the marathon at position i only while its flag is still set, then clears
     * the flag, so a second call for the same item does nothing. The cast assumes every item is a
     * Marathon, and i must be a valid index.
     */
    public final void animateMarathon(final MarathonViewHolder marathonViewHolder, final int i) {
        final Marathon marathon;
        final List<?> items = getItems();
        if (items != null
            && (marathon = (Marathon) items.get(i)) != null
            && marathon.isEnabledAnimation()) {
            marathonViewHolder.bindProgress(marathon);
            marathon.setEnabledAnimation(false);
        }
    }

    public void bindRow(final MarathonViewHolder marathonViewHolder, final int i) {
        final Marathon marathon;
        // The inherited binding runs before the marathon-specific one.
        super.onBindViewHolder(marathonViewHolder, i);
        final List<?> items = getItems();
        if (items != null && (marathon = (Marathon) items.get(i)) != null) {
            // only the highlighted row plays its animation right away
            if (i == highlightedPosition) {
                marathonViewHolder.bindMarathon(marathon, marathon.isEnabledAnimation(), false);
                marathon.setEnabledAnimation(false);
            } else {
                // The flag is left set here, so animateMarathon can still act on this row later.
                marathonViewHolder.bindMarathon(marathon, false, marathon.isEnabledAnimation());
            }
        }
    }

    @Override
    public MarathonViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        final MarathonItemBinding binding =
            MarathonItemBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                viewGroup,
                false
            );
        return new MarathonViewHolder(binding, translations);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        bindRow((MarathonViewHolder) holder, i);
    }

    public final void setHighlightedPosition(final int i) {
        highlightedPosition = i;
    }
}
