package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.view.FilterHeader;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

/**
 * Model for the radio filter header. Equality depends on the superclass state and the header
 * field, and two null headers count as equal.
 */
public class StatsFilterHolderModel extends FilterHeaderAdapter
 implements com.airbnb.epoxy.GeneratedModel, FilterHeaderModelBuilder {
  /**
   * The callback, repository and section go straight to the superclass constructor.
   */
  public StatsFilterHolderModel(kotlin.jvm.functions.Function2 onFilterChange,
      TranslationsRepository translationsRepository, String section) {
    super(onFilterChange, translationsRepository, section);
  }

  /**
   * Casting to FilterHolder throws ClassCastException for any other holder type.
   */
  @Override
  public void E(Object object, int position) {
    failChangedDuringBind((FilterHolder) object, position);
  }

  /**
   * The superclass F0 runs before G0.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    G0(controller);
  }

  @Override
  public int L0() {
    return R.layout.adapter_stats_radio_filter;
  }

  @Override
  public void V(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
    failChangedBeforeBind(viewHolder, (FilterHolder) object, position);
  }

  @Override
  public void e1(Object object) {
    unbindHolder((FilterHolder) object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof StatsFilterHolderModel)) return false;
    if (!super.equals(o)) return false;
    StatsFilterHolderModel that = (StatsFilterHolderModel) o;
    if (header != null ? !header.equals(that.header) : that.header != null) {
      return false;
    }
    return true;
  }

  /**
   * Kept consistent with equals; a new compared field belongs here too. Example: base hash 1 with
   * a null header gives 31^5 = 28629151.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (header != null ? header.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StatsFilterHolderModel_{"
        + "item=" + header
        + "}"
        + super.toString();
  }

  @Override
  public FilterHolder j1(ViewParent parent) {
    return new FilterHolder();
  }

  public void failChangedDuringBind(FilterHolder object, int position) {
    f1("The model was changed during the bind call.", position);
  }

  public void failChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, FilterHolder object, int position) {
    f1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public StatsFilterHolderModel S0(long id) {
    super.S0(id);
    return this;
  }

  @Override
  public StatsFilterHolderModel key(CharSequence key) {
    super.T0(key);
    return this;
  }

  @Override
  public StatsFilterHolderModel setHeader(FilterHeader header) {
    Y0();
    this.header = header;
    return this;
  }

  public void unbindHolder(FilterHolder object) {
    super.n1(object);
  }
}
