/*
 * Mutable odd model whose id is mapped to JSON through Gson annotations, holding a price, its
 * previous price, display placement and state flags. Besides plain accessors it derives three
 * values from its fields: a ticket kind from the first character of the id, a tip number from the
 * id after its first three characters, and whether the odd is locked from the display type, the
 * value and the read-only flag. The display type starts as OPEN, which isOpen and isLocked rely
 * on.
 */
package fortuna.core.odds.data;

import com.google.gson.annotations.SerializedName;

import fortuna.core.ticket.data.TicketKind;

import melnotro.dx.p;
import melnotro.uw.DefaultConstructorMarker;

public class BaseOdd {
   private static final double MINIMAL_VALID_VALUE = 1.01;

   /**
    * Gson reads the id from any of the three keys "id", "oddsid" or "oddsId", but always writes it
    * under "id".
    */
   @SerializedName(
      value = "id",
      alternate = {"oddsid", "oddsId"}
   )
   private String id;
   private int displayRow;
   private int displayOrder;
   private int displayCount;
   private String marketId;
   private int info;
   private boolean readOnly;
   private double value;
   private double previousValue;
   private boolean isSupporting;
   private boolean isDisabled;
   private boolean relatedContingency;
   private boolean isRelated;
   private OddDisplayType displayType;
   private boolean isTop;
   public static final BaseOdd.Companion Companion = new BaseOdd.Companion((DefaultConstructorMarker)null);
   public static final int $stable = 8;

   /**
    * Starting as OPEN means a fresh odd is treated as open until setDisplayType changes it, so
    * isLocked then depends only on value and readOnly.
    */
   public BaseOdd() {
      this.displayType = OddDisplayType.OPEN;
   }

   public int getDisplayCount() {
      return this.displayCount;
   }

   public int getDisplayOrder() {
      return this.displayOrder;
   }

   public int getDisplayRow() {
      return this.displayRow;
   }

   public OddDisplayType getDisplayType() {
      return this.displayType;
   }

   public String getId() {
      return this.id;
   }

   public int getInfo() {
      return this.info;
   }

   public String getMarketId() {
      return this.marketId;
   }

   public double getPreviousValue() {
      return this.previousValue;
   }

   public boolean getReadOnly() {
      return this.readOnly;
   }

   public boolean getRelatedContingency() {
      return this.relatedContingency;
   }

   /**
    * Returns null when the id is null or empty; otherwise the first character alone selects the
    * kind through TicketKind.Companion.byFirstLetter, so ids sharing a first character share a
    * kind.
    */
   public final TicketKind getTicketKind() {
      CharSequence id = this.getId();
      boolean notEmpty;
      if (id != null) {
         notEmpty = id.length() > 0;
      } else {
         notEmpty = false;
      }

      TicketKind kind = null;
      if (notEmpty) {
         String currentId = this.getId();
         if (currentId != null) {
            char firstLetter = currentId.charAt(0);
            kind = TicketKind.Companion.byFirstLetter(firstLetter);
         }
      }

      return kind;
   }

   /**
    * Returns null only for a null id; otherwise everything from index 3 on is handed to p.k, so
    * "ab12345" passes "12345". An id shorter than three characters makes substring throw
    * StringIndexOutOfBoundsException, and a three-character id passes an empty string.
    */
   public final Integer getTipId() {
      Integer tipId = null;
      String id = this.getId();
      if (id != null) {
         String tipPart = id.substring(3);
         tipId = p.k(tipPart);
      }

      return tipId;
   }

   public double getValue() {
      return this.value;
   }

   public boolean isDisabled() {
      return this.isDisabled;
   }

   public final boolean isLocked() {
      boolean locked;
      // A read-only odd is never locked. Otherwise the effective value is the stored value when
      // open and 0.0 when not, and the odd is locked when that falls below 1.01. Examples: open at
      // 1.00 is locked, open at 1.50 is not, and any non-open, non-read-only odd is locked
      // whatever its value.
      if ((this.isOpen() ? this.getValue() : 0.0D) >= 1.01D || this.getReadOnly()) {
         locked = false;
      } else {
         locked = true;
      }

      return locked;
   }

   public final boolean isOpen() {
      return this.getDisplayType() == OddDisplayType.OPEN;
   }

   public boolean isRelated() {
      return this.isRelated;
   }

   public boolean isSupporting() {
      return this.isSupporting;
   }

   public boolean isTop() {
      return this.isTop;
   }

   public void setDisabled(boolean isDisabled) {
      this.isDisabled = isDisabled;
   }

   public void setDisplayCount(int displayCount) {
      this.displayCount = displayCount;
   }

   public void setDisplayOrder(int displayOrder) {
      this.displayOrder = displayOrder;
   }

   public void setDisplayRow(int displayRow) {
      this.displayRow = displayRow;
   }

   public void setDisplayType(OddDisplayType displayType) {
      this.displayType = displayType;
   }

   public void setId(String id) {
      this.id = id;
   }

   public void setInfo(int info) {
      this.info = info;
   }

   public void setMarketId(String marketId) {
      this.marketId = marketId;
   }

   public void setPreviousValue(double previousValue) {
      this.previousValue = previousValue;
   }

   public void setReadOnly(boolean readOnly) {
      this.readOnly = readOnly;
   }

   public void setRelated(boolean isRelated) {
      this.isRelated = isRelated;
   }

   public void setRelatedContingency(boolean relatedContingency) {
      this.relatedContingency = relatedContingency;
   }

   public void setSupporting(boolean isSupporting) {
      this.isSupporting = isSupporting;
   }

   public void setTop(boolean isTop) {
      this.isTop = isTop;
   }

   public void setValue(double value) {
      this.value = value;
   }

   /**
    * Lists every field as name=value pairs separated by commas, without a class name or
    * surrounding brackets.
    */
   @Override
   public String toString() {
      String id = this.getId();
      int displayRow = this.getDisplayRow();
      int displayOrder = this.getDisplayOrder();
      int displayCount = this.getDisplayCount();
      String marketId = this.getMarketId();
      int info = this.getInfo();
      boolean readOnly = this.getReadOnly();
      double value = this.getValue();
      double previousValue = this.getPreviousValue();
      boolean supporting = this.isSupporting();
      boolean disabled = this.isDisabled();
      boolean relatedContingency = this.getRelatedContingency();
      boolean related = this.isRelated();
      OddDisplayType displayType = this.getDisplayType();
      boolean top = this.isTop();
      StringBuilder builder = new StringBuilder();
      builder.append("id=");
      builder.append(id);
      builder.append(", displayRow=");
      builder.append(displayRow);
      builder.append(", displayOrder=");
      builder.append(displayOrder);
      builder.append(", displayCount=");
      builder.append(displayCount);
      builder.append(", marketId=");
      builder.append(marketId);
      builder.append(", info=");
      builder.append(info);
      builder.append(", readOnly=");
      builder.append(readOnly);
      builder.append(", value=");
      builder.append(value);
      builder.append(", previousValue=");
      builder.append(previousValue);
      builder.append(", isSupporting=");
      builder.append(supporting);
      builder.append(", isDisabled=");
      builder.append(disabled);
      builder.append(", relatedContingency=");
      builder.append(relatedContingency);
      builder.append(", isRelated=");
      builder.append(related);
      builder.append(", displayType=");
      builder.append(displayType);
      builder.append(", isTop=");
      builder.append(top);
      return builder.toString();
   }

   /**
    * Holds no members; it exists only as the static Companion instance.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
