/*
 * Static converters from formatted history cards to ticket models. toTicketItem copies the id,
 * number, currency and cash-out fields into a JalvedorDetail. toTicketModels maps each card to a
 * LightTicketPreview, translating JalvedorResult into TicketStatus along the way. The convert
 * methods only delegate to these two. The class is abstract and has only static members, so it is
 * used without instances.
 */
package melnotro.jalvedor;

import fortuna.core.jalvedor.model.jalvedor.ProfileVisibility;
import fortuna.core.jalvedor.model.navipro.TicketStatus;
import fortuna.core.jalvedorHistory.model.JalvedorResult;
import fortuna.core.ticket.data.CurrencyCodeKt;
import fortuna.core.ticket.data.TicketKind;

import melnotro.betslipdetail.JalvedorDetail;
import kotlin.collections.CollectionsKt;
import melnotro.jalvedor3.LightTicketPreview;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public abstract class TicketMapper {
    public static final JalvedorDetail convertToTicketItem(JalvedorHistoryCardItem jalvedorHistoryCardItem) {
        return toTicketItem(jalvedorHistoryCardItem);
    }

    public static final List<LightTicketPreview> convertToTicketModels(List<JalvedorHistoryCardItem> list) {
        return toTicketModels(list);
    }

    public static final JalvedorDetail toTicketItem(JalvedorHistoryCardItem jalvedorHistoryCardItem) {
        return new JalvedorDetail(jalvedorHistoryCardItem.getId(), jalvedorHistoryCardItem.getNumber(), jalvedorHistoryCardItem.getCurrency(), jalvedorHistoryCardItem.getEarlyCashOutSellingPrice(), jalvedorHistoryCardItem.getEarlyCashOutSellingStatus());
    }

    public static final List<LightTicketPreview> toTicketModels(List<JalvedorHistoryCardItem> list) {
        // Pre-sizes the list to the input size; collectionSizeOrDefault returns the size for a
        // Collection and 10 otherwise. The output keeps the input order with one preview per card,
        // and an empty input gives an empty list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (JalvedorHistoryCardItem jalvedorHistoryCardItem : list) {
            String paid = jalvedorHistoryCardItem.getPaid();
            String potentialWinningNoCurrency = jalvedorHistoryCardItem.getPotentialWinningNoCurrency();
            String number = jalvedorHistoryCardItem.getNumber();
            JalvedorResult result = jalvedorHistoryCardItem.getResult();
            TicketStatus ticketStatus;
            // The mapping is not one-to-one: VOIDED and CANCELLED both become CANCELED. PAID_OUT
            // becomes CASHED and EARLY_CASHED_OUT becomes EARLY_CASHED, so the original result
            // cannot be recovered from the status.
            switch (result) {
                case LOSING:
                    ticketStatus = TicketStatus.NON_WINNING;
                    break;
                case WAITING:
                    ticketStatus = TicketStatus.ACCEPTED;
                    break;
                case VOIDED:
                    ticketStatus = TicketStatus.CANCELED;
                    break;
                case WINNING:
                    ticketStatus = TicketStatus.WINNING;
                    break;
                case EARLY_CASHED_OUT:
                    ticketStatus = TicketStatus.EARLY_CASHED;
                    break;
                case PREPARED:
                    ticketStatus = TicketStatus.PREPARED;
                    break;
                case CANCELLED:
                    ticketStatus = TicketStatus.CANCELED;
                    break;
                case EXPIRED:
                    ticketStatus = TicketStatus.EXPIRED;
                    break;
                case PAID_OUT:
                    ticketStatus = TicketStatus.CASHED;
                    break;
                // Reached by a JalvedorResult constant not listed above. A new constant needs a
                // case here and in getResultLabel.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Every preview gets the COMBINED kind, the fixed "TICKET_PICKER" string, two null
            // values and PUBLIC visibility. Only the paid and potential-winning strings, the
            // number, the status and the converted currency code vary per card.
            arrayList.add(new LightTicketPreview(paid, potentialWinningNoCurrency, number, ticketStatus, TicketKind.COMBINED, "TICKET_PICKER", null, null, CurrencyCodeKt.convertToCurrencyCode(jalvedorHistoryCardItem.getCurrency()), ProfileVisibility.PUBLIC));
        }
        return arrayList;
    }
}
