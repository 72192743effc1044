/*
 * An Epoxy model for a statistics filter header, drawn with the radio filter layout on top of
 * FilterHeaderAdapter. The constructor passes a two-argument callback, the translations repository
 * and a section name to the adapter. setHeader stores the FilterHeader in the inherited item
 * field, and key or id sets the Epoxy id. After addTo, the bind hooks check that the hash still
 * matches the value recorded at add time, and equals and hashCode include item for that check.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.view.FilterHeader;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class StatsFilterHolderModel extends FilterHeaderAdapter
 implements com.airbnb.epoxy.GeneratedModel, FilterHeaderModelBuilder {
  public StatsFilterHolderModel(kotlin.jvm.functions.Function2 onFilterChange,
      TranslationsRepository translationsRepository, String section) {
    // The callback, repository and section are forwarded to FilterHeaderAdapter, and this class
    // does not keep them.
    super(onFilterChange, translationsRepository, section);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // The cast expects FilterHolder, which is the type createNewHolder returns.
    failChangedDuringBind((FilterHolder) object, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Records the add-time state that handlePreBind and handlePostBind later validate against.
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_stats_radio_filter;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
    failChangedBeforeBind(viewHolder, (FilterHolder) object, position);
  }

  @Override
  public void unbind(FilterHolder object) {
    unbindHolder(object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof StatsFilterHolderModel)) return false;
    if (!super.equals(o)) return false;
    StatsFilterHolderModel that = (StatsFilterHolderModel) o;
    // The header comparison is null-safe: two null headers are equal.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // With base hash h and header hash r, the result is h * 31^5 + r with int wrap-around.
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StatsFilterHolderModel_{"
        + "item=" + item
        + "}"
        + super.toString();
  }

  @Override
  public FilterHolder createNewHolder(ViewParent parent) {
    return new FilterHolder();
  }

  public void failChangedDuringBind(FilterHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void failChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, FilterHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public StatsFilterHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StatsFilterHolderModel key(CharSequence key) {
    // The key is hashed into the Epoxy id and is not stored as its own field.
    super.id(key);
    return this;
  }

  @Override
  public StatsFilterHolderModel setHeader(FilterHeader header) {
    // onMutation runs before the assignment, so once the model has been added a new header is
    // rejected before item changes.
    onMutation();
    this.item = header;
    return this;
  }

  public void unbindHolder(FilterHolder object) {
    super.unbind(object);
  }
}
