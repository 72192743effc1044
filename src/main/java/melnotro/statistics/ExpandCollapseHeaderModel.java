/*
 * Epoxy model for an expandable statistics header that inflates the favorite expandable-header
 * layout and carries one ExpandableHeader item. Setters return this for chaining, and setHeader
 * calls onMutation before it stores the item. The pre-bind and post-bind hooks call
 * validateStateHasNotChangedSinceAdded with the position, each with its own message, so a model
 * changed after being added or during a bind can be reported. Equality and hashing combine the
 * superclass result with the item alone.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.sport.StatsType;
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class ExpandCollapseHeaderModel extends ExpandableHeaderItem
    implements com.airbnb.epoxy.GeneratedModel, ExpandableHeaderBuilder {
  public ExpandCollapseHeaderModel(kotlin.jvm.functions.Function3 listener, TranslationsRepository repository, kotlin.jvm.functions.Function3 headerListener, boolean isForLive, StatsType statType, boolean showMultisport, boolean showSelectAll) {
    super(listener, repository, headerListener, isForLive, statType, showMultisport, showSelectAll);
  }

  @Override
  public ExpandCollapseHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ExpandCollapseHeaderModel setId(CharSequence key) {
    // Forwards the key to the base id overload that takes a CharSequence; no other state is set.
    super.id(key);
    return this;
  }

  @Override
  public ExpandCollapseHeaderModel setHeader(ExpandableHeader item) {
    // Keep onMutation() ahead of the field assignment; the new item is stored only after that call.
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // Only the position is forwarded; the message passed to validateStateHasNotChangedSinceAdded is fixed.
    reportChangeDuringBind((ExpandableHeaderItem.ExpandableHeaderHolder) holder, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The base addTo runs first, then addWithDebugValidation with the same controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    // Every instance uses this one layout unless a subclass overrides it.
    return R.layout.adapter_expandable_header_favorite;
  }

  public void bindHeader(ExpandableHeaderItem.ExpandableHeaderHolder holder) {
    super.unbind(holder);
  }

  @Override
  public ExpandableHeaderItem.ExpandableHeaderHolder createNewHolder(ViewParent parent) {
    // The parent view is not used; each call returns a fresh holder.
    return new ExpandableHeaderItem.ExpandableHeaderHolder();
  }

  public void reportChangeBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, ExpandableHeaderItem.ExpandableHeaderHolder expandableHeaderHolder, int position){
    // The message does not depend on either holder argument; only position reaches validateStateHasNotChangedSinceAdded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void reportChangeDuringBind(ExpandableHeaderItem.ExpandableHeaderHolder expandableHeaderHolder, int position){
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    // The holder arrives as Object and is cast; a holder of another type throws ClassCastException
    // here.
    reportChangeBeforeBind(viewHolder, (ExpandableHeaderItem.ExpandableHeaderHolder) holder, position);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ExpandCollapseHeaderModel)) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    ExpandCollapseHeaderModel otherModel = (ExpandCollapseHeaderModel) obj;
    otherModel.getClass();
    // Items are compared with equals, and two null items count as equal.
    if ((item != null) ? !item.equals(otherModel.item)
        : otherModel.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The four "+ 0" steps add nothing, so with base hash h and item hash k the result is h·31^5 +
    // k, where k is 0 for a null item. Models that are equal under equals therefore hash alike.
    return ((((((((((super.hashCode() * 31)
    + 0)
    * 31)
    + 0)
    * 31)
    + 0)
    * 31)
    + 0)
    * 31)
        + ((item != null) ? item.hashCode() : 0));
  }

  @Override
  public String toString() {
    // The item is rendered through its own toString, followed by the superclass's toString.
    return "ExpandCollapseHeaderHolderModel_{item="
        + item + "}" + super.toString();
  }
}
