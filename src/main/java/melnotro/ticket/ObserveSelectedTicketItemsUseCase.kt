package melnotro.ticket

import kotlinx.coroutines.flow.Flow

/**
 * The ids of the odds selected on one kind's ticket.
 */
interface ObserveSelectedTicketItemsUseCase {
    operator fun invoke(): Flow<List<Int>?>
}
