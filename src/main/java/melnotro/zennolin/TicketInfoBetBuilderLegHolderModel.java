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
  public TicketInfoBetBuilderLegHolderModel(ZennolinBetBuilderSubMarketInfo paramZennolinBetBuilderSubMarketInfo, TranslationsRepository paramTranslationsRepository, boolean paramBoolean) {
    super(paramZennolinBetBuilderSubMarketInfo, paramTranslationsRepository, paramBoolean);
  }
  
  @Override
  public void handlePostBind(Object paramObject, int paramInt) {
    reportModelChangedDuringBind((ZennolinLegAdapter.LegHolder)paramObject, paramInt);
  }
  
  @Override
  public void addTo(EpoxyController paramc) {
    super.addTo(paramc);
    addWithDebugValidation(paramc);
  }
  
  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_betbuilder_history_item;
  }
  
  @Override
  public void handlePreBind(EpoxyViewHolder paramEpoxyController, Object paramObject, int paramInt) {
    reportModelChangedBeforeBind(paramEpoxyController, (ZennolinLegAdapter.LegHolder)paramObject, paramInt);
  }
  
  @Override
  public void unbind(ZennolinLegAdapter.LegHolder paramObject) {
    bindLeg((ZennolinLegAdapter.LegHolder)paramObject);
  }
  
  public boolean equals(Object paramObject) {
    if (paramObject == this)
      return true; 
    // Only this class or its subclasses can be equal. A plain ZennolinLegAdapter with the same
    // data is not.
    if (!(paramObject instanceof TicketInfoBetBuilderLegHolderModel))
      return false; 
    return super.equals(paramObject);
  }
  
  public int hashCode() {
    // The added zeros only multiply the parent hash by 31^4 (923521). That keeps it consistent
    // with equals, which also defers to super.
    return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
  }
  
  @Override
  public ZennolinLegAdapter.LegHolder createNewHolder(ViewParent paramViewParent) {
    return new LegHolder();
  }
  
  public void reportModelChangedDuringBind(ZennolinLegAdapter.LegHolder paramLegHolder, int paramInt) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", paramInt);
  }
  
  public void reportModelChangedBeforeBind(EpoxyViewHolder paramEpoxyController, ZennolinLegAdapter.LegHolder paramLegHolder, int paramInt) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", paramInt);
  }
  
  /**
   * Overridden only to narrow the return type, so chained calls keep this class.
   */
  @Override
  public TicketInfoBetBuilderLegHolderModel id(long paramLong) {
    super.id(paramLong);
    return this;
  }
  
  public String toString() {
    return "TicketInfoBetBuilderLegHolderModel_{}" + super.toString();
  }
  
  /**
   * Returns this rather than the parent type so it satisfies TextSettable and chaining keeps this
   * class.
   */
  public TicketInfoBetBuilderLegHolderModel setText2(CharSequence paramCharSequence) {
    super.id(paramCharSequence);
    return this;
  }
  
  public void bindLeg(ZennolinLegAdapter.LegHolder paramLegHolder) {
    super.unbind(paramLegHolder);
  }
}
