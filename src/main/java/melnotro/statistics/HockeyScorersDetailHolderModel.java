package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.scorers.AssistsPointsScorerRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

/**
 * Hockey scorers detail row. Equality requires equal superclass state and an equal
 * AssistsPointsScorerRow; two null rows are equal.
 */
public class HockeyScorersDetailHolderModel extends ScorerAdapter
 implements com.airbnb.epoxy.GeneratedModel, AssistsScorersRowBuilder {
  public HockeyScorersDetailHolderModel(TranslationsRepository translationsRepository,
      boolean showHeader) {
    super(translationsRepository, showHeader);
  }

  /**
   * Throws ClassCastException unless the object is a ScorerHolder.
   */
  @Override
  public void E(Object object, int position) {
    failChangedDuringBind((ScorerHolder) object, position);
  }

  /**
   * The order is the superclass F0 first, then G0.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    G0(controller);
  }

  @Override
  public int L0() {
    return R.layout.adapter_stats_hockey_detail_scorers;
  }

  @Override
  public void V(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
    failChangedBeforeBind(viewHolder, (ScorerHolder) object, position);
  }

  @Override
  public void e1(Object object) {
    unbindHolder((ScorerHolder) object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HockeyScorersDetailHolderModel)) return false;
    if (!super.equals(o)) return false;
    HockeyScorersDetailHolderModel that = (HockeyScorersDetailHolderModel) o;
    if (getRow() != null ? !getRow().equals(that.getRow()) : that.getRow() != null) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals. The zero terms only shift the value. With base hash 1 and a null row the
   * result is 28629151; bigger values wrap as int.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getRow() != null ? getRow().hashCode() : 0);
    return result;
  }

  @Override
  public ScorerHolder j1(ViewParent parent) {
    return new ScorerHolder();
  }

  public void failChangedDuringBind(ScorerHolder object, int position) {
    f1("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "HockeyScorersDetailHolderModel_{"
        + "item=" + getRow()
        + "}"
        + super.toString();
  }

  /**
   * Only the message and the position are passed on to f1.
   */
  public void failChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, ScorerHolder object, int position) {
    f1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HockeyScorersDetailHolderModel S0(long id) {
    super.S0(id);
    return this;
  }

  @Override
  public HockeyScorersDetailHolderModel setTitle(CharSequence title) {
    super.T0(title);
    return this;
  }

  @Override
  public HockeyScorersDetailHolderModel row(AssistsPointsScorerRow row) {
    Y0();
    super.setRow(row);
    return this;
  }

  public void unbindHolder(ScorerHolder object) {
    super.n1(object);
  }
}
