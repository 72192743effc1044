package melnotro.animation;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the esports odds list; in no file of the tree, written from its one caller
 * (EsportsTabFragment) in its plainest form: the default animations.
 */
public final class OddsItemAnimator extends DefaultItemAnimator {
}
