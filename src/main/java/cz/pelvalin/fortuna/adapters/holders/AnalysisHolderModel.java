/*
 * Wraps an AnalysisItem as an Epoxy list model for the adapter_analysis row, with a chainable
 * setter and id overloads that return this concrete type. The pieces meet in Epoxy's debug
 * validation. addTo registers the model, and handlePreBind and handlePostBind check that its state
 * still matches that registration. setItem calls onMutation before writing. equals and hashCode
 * cover the base state plus the item, so they are what both the checks and the controller's
 * diffing compare.
 */
package cz.pelvalin.fortuna.adapters.holders;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.prematch.response.AnalysisItem;
import cz.pelvalin.fortuna.pl.R;

public class AnalysisHolderModel
    extends AnalysisItemAdapterItem
    implements com.airbnb.epoxy.GeneratedModel<AnalysisItemAdapterItem.AnalysisViewHolder>, AnalysisHolderModelBuilder {

  public AnalysisHolderModel(kotlin.jvm.functions.Function1 onItemClick) {
    super(onItemClick);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Records the model for Epoxy's debug checks, which later compare the hashCode stored here
    // with the current one.
    addWithDebugValidation(controller);
  }

  public void unbind(AnalysisViewHolder object) {
    super.unbind(object);
  }

  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, AnalysisViewHolder dataBindingHolder, int position) {
    // Throws when the item changed after addTo, for example when setItem is called on a model
    // already in the controller, because that changes hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(AnalysisViewHolder dataBindingHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AnalysisViewHolder createNewHolder(ViewParent parent) {
    return new AnalysisViewHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_analysis;
  }

  @Override
  public AnalysisHolderModel setItem(AnalysisItem analysis) {
    // onMutation runs before the item is replaced, so it sees the model's old state.
    onMutation();
    this.item = analysis;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AnalysisHolderModel)) {
      return false;
    }
    if (!super.equals(o)) {return false;}
    AnalysisHolderModel that = (AnalysisHolderModel) o;
    // The item comparison is null-safe: two null items count as equal, while a null and a non-null
    // item do not.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The four zero steps only multiply by 31. With a base hash of 1 and a null item the result is
    // 31^5 = 28629151, and int overflow wraps silently.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AnalysisHolderModel_{"
        + "item=" + item
        + "}"
        + super.toString();
  }




  @Override
  public AnalysisHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AnalysisHolderModel id(CharSequence id) {
    super.id(id);
    return this;
  }
}
