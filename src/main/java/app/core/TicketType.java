/*
 * Models a ticket as one of three variants: regular and SSBT tickets carrying a non-null id, and
 * an unknown ticket with no data. The id variants act as value types, comparing and hashing on the
 * id alone, and a shared UnknownTicket.INSTANCE serves the unknown case.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TicketType {

  public static final class RegularTicket extends TicketType {
    public final String ticketId;

    public RegularTicket(String id) {
      super(null);
      Intrinsics.checkNotNullParameter(id, "ticketId");
      this.ticketId = id;
    }

    public final String getTicketId() {
      return this.ticketId;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      // The class check keeps a RegularTicket and an SsbtTicket with the same id unequal.
      if (!(obj instanceof RegularTicket)) {
        return false;
      }
      RegularTicket regularTicket = (RegularTicket) obj;
      return Intrinsics.areEqual(this.ticketId, regularTicket.ticketId);
    }

    @Override
    public int hashCode() {
      // Matches equals; the constructor's null check means hashing the id cannot fail.
      return this.ticketId.hashCode();
    }

    @Override
    public String toString() {
      return "Regular(ticketId=" + this.ticketId + ")";
    }
  }

  public static final class SsbtTicket extends TicketType {
    public final String ticketId;

    public SsbtTicket(String id) {
      super(null);
      Intrinsics.checkNotNullParameter(id, "ticketId");
      this.ticketId = id;
    }

    public final String getTicketId() {
      return this.ticketId;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof SsbtTicket)) {
        return false;
      }
      SsbtTicket ssbtTicket = (SsbtTicket) obj;
      return Intrinsics.areEqual(this.ticketId, ssbtTicket.ticketId);
    }

    @Override
    public int hashCode() {
      return this.ticketId.hashCode();
    }

    @Override
    public String toString() {
      return "Ssbt(ticketId=" + this.ticketId + ")";
    }
  }

  public static final class UnknownTicket extends TicketType {
    public static final UnknownTicket INSTANCE = new UnknownTicket();

    /**
     * No equals override, so two UnknownTicket objects are equal only when they are the same
     * instance, such as INSTANCE.
     */
    public UnknownTicket() {
      super(null);
    }
  }

  public TicketType() {
  }

  /**
   * Marker constructor that the subclasses' super(null) calls resolve to; it ignores the marker.
   */
  public /* synthetic */ TicketType(DefaultConstructorMarker defaultConstructorMarker) {
    this();
  }
}
