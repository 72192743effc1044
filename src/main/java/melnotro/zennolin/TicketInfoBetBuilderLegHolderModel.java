/*
 * Epoxy model for one bet builder leg row, built on ZennolinLegAdapter and using the history-item
 * layout. The pre-bind and post-bind hooks each pass through a helper that checks the model has
 * not been modified since it was added to the controller. addTo first registers the model through
 * the superclass and then runs debug validation. Unbinding and setText2 are forwarded to
 * superclass methods.
 */
package melnotro.zennolin;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import zennolin.betbuilder.ZennolinBetBuilderSubMarketInfo;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * This class adds no state of its own, so equality, hashing and binding all defer to
 * ZennolinLegAdapter.
 */
public class TicketInfoBetBuilderLegHolderModel extends ZennolinLegAdapter implements GeneratedModel, TextSettable {
  public TicketInfoBetBuilderLegHolderModel(ZennolinBetBuilderSubMarketInfo leg, TranslationsRepository translations, boolean showBullet) {
    super(leg, translations, showBullet);
  }
  
  @Override
  public void handlePostBind(Object holder, int position) {
    reportModelChangedDuringBind((ZennolinLegAdapter.LegHolder)holder, position);
  }
  
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_betbuilder_history_item;
  }
  
  /**
   * Runs before binding, so a change made between addTo and bind is reported with its position.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    reportModelChangedBeforeBind(viewHolder, (ZennolinLegAdapter.LegHolder)holder, position);
  }
  
  /**
   * Goes through bindLeg, which only calls the superclass unbind.
   */
  @Override
  public void unbind(ZennolinLegAdapter.LegHolder holder) {
    bindLeg(holder);
  }
  
  public boolean equals(Object other) {
    if (other == this)
      return true; 
    // Only this class or its subclasses can be equal. A plain ZennolinLegAdapter with the same
    // data is not.
    if (!(other instanceof TicketInfoBetBuilderLegHolderModel))
      return false; 
    return super.equals(other);
  }
  
  public int hashCode() {
    // Every added term is zero, so the result is the superclass hash times 31^4 (923521) with int
    // overflow, which keeps it consistent with equals.
    return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
  }
  
  @Override
  public ZennolinLegAdapter.LegHolder createNewHolder(ViewParent parent) {
    return new LegHolder();
  }
  
  public void reportModelChangedDuringBind(ZennolinLegAdapter.LegHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  public void reportModelChangedBeforeBind(EpoxyViewHolder viewHolder, ZennolinLegAdapter.LegHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public TicketInfoBetBuilderLegHolderModel id(long id) {
    super.id(id);
    return this;
  }
  
  public String toString() {
    return "TicketInfoBetBuilderLegHolderModel_{}" + super.toString();
  }
  
  /**
   * Sets the Epoxy model id from the given CharSequence and returns this for chaining.
   */
  public TicketInfoBetBuilderLegHolderModel setText2(CharSequence id) {
    super.id(id);
    return this;
  }
  
  public void bindLeg(ZennolinLegAdapter.LegHolder holder) {
    super.unbind(holder);
  }
}
