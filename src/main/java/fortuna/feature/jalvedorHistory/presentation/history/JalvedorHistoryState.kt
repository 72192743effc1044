package fortuna.feature.jalvedorHistory.presentation.history

import kotlinx.collections.immutable.ImmutableList

/**
 * The bet detail screen: loading, its sections in order, or the message of a failed load.
 */
sealed class JalvedorHistoryState {
    object Loading2 : JalvedorHistoryState()

    data class Data(
        val isLoading: Boolean,
        val items: ImmutableList<JalvedorHistoryItem2>,
    ) : JalvedorHistoryState()

    data class Error(val message: String) : JalvedorHistoryState()
}

/**
 * The sections of the bet detail; the header carries the ticket's number.
 */
sealed class JalvedorHistoryItem2 {
    data class Header2(val number: String) : JalvedorHistoryItem2()
    object Leg2 : JalvedorHistoryItem2()
    object Bonuses : JalvedorHistoryItem2()
    object Financials2 : JalvedorHistoryItem2()
    object SystemTicketBreakdown : JalvedorHistoryItem2()
    object TicketInfo : JalvedorHistoryItem2()
    object Buttons : JalvedorHistoryItem2()
    object EarlyCashout : JalvedorHistoryItem2()
    object Delete : JalvedorHistoryItem2()
}
