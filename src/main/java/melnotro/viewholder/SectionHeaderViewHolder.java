package melnotro.viewholder;

import android.view.View;
import android.widget.TextView;

import cz.pelvalin.fortuna.pl.R;

import melnotro.zennolin.BaseViewHolder;

/**
 * Header row of a section, in no file of the tree; written from its one subclass
 * (esports.expandable.CompetitionHeaderViewHolder, a row of EsportEventAdapter's BaseViewHolder
 * list) with the one member it calls: bindName puts the name in the row's h1 text view.
 */
public abstract class SectionHeaderViewHolder extends BaseViewHolder {
    public SectionHeaderViewHolder(View view) {
        super(view);
    }

    public void bindName(String name) {
        ((TextView) itemView.findViewById(R.id.h1_textview)).setText(name);
    }
}
