/*
 * Abstract Epoxy model base whose holder type is the KotlinHolder-based inner ViewHolder class.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.adapters.holders.KotlinHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

public abstract class BaseSportHolderModel extends EpoxyModelWithHolder {
  public final class ViewHolder extends KotlinHolder {
  }
}
