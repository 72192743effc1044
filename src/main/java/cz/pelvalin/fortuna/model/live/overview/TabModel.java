/*
 * Captures a page's type, name and event count as an immutable tab value. It can only be created
 * through fromOverviewPage, because the constructor is private. equals and hashCode compare all
 * three fields and treat two null strings as equal, so a change in the badge count alone makes a
 * different tab.
 */
package cz.pelvalin.fortuna.model.live.overview;

import kotlin.jvm.internal.Intrinsics;

public final class TabModel {
   public static final Companion Companion = new Companion();
   private final String type;
   private final String name;
   /**
    * Event count at the moment the tab was created; later changes to the page do not update it.
    */
   private final int badge;

   private TabModel(String type, String name, int badge) {
      this.type = type;
      this.name = name;
      this.badge = badge;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TabModel)) {
         return false;
      } else {
         TabModel otherModel = (TabModel)other;
         return this.badge != otherModel.badge ? false : ((this.type != null ? !Intrinsics.areEqual(this.type, ((TabModel)other).type) : ((TabModel)other).type != null) ? false : (this.name != null ? Intrinsics.areEqual(this.name, ((TabModel)other).name) : ((TabModel)other).name == null));
      }
   }

   public final int getBadge() {
      return this.badge;
   }

   public final String getName() {
      return this.name;
   }

   public final String getType() {
      return this.type;
   }

   public int hashCode() {
      int typeHash;
      if (this.type != null) {
         typeHash = this.type.hashCode();
      } else {
         typeHash = 0;
      }

      int nameHash;
      if (this.name != null) {
         nameHash = this.name.hashCode();
      } else {
         nameHash = 0;
      }

      // Equal tabs have equal inputs and so equal hashes; a null type, a null name and badge 3
      // hash to 3.
      return 961 * typeHash + this.badge + nameHash;
   }

   public static TabModel fromOverviewPage(OverviewPage page) {
      return Companion.fromOverviewPage(page);
   }

   public static final class Companion {
      private Companion() {
      }

      public final TabModel fromOverviewPage(OverviewPage page) {
         return new TabModel(page.getType(), page.getName(), page.getEventsCount());
      }
   }

   public static final int $stable = 0;
}
