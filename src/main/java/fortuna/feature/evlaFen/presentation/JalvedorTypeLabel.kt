/*
 * Gives each Jalvedor type its localised filter label through the view model's string provider.
 * SelectorFlow passes an instance as the labelId of the type selector, so these strings are what
 * that selector shows for each type. Each call reads the string again, so the text follows
 * whatever the provider returns at that moment.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.localisation.domain.StringKey
import fortuna.feature.evlaFen.model.Jalvedor

/**
 * Implements a function type so it can be handed straight to FilterType.Selector.create. It holds
 * no state besides the model reference.
 */
class JalvedorTypeLabel(
    val model: BaseFilterViewModel,
) : (Jalvedor.JalvedorType) -> String {
    /**
     * Exhaustive when with no else: every JalvedorType needs a branch here, so a new type will not
     * compile until a string key is chosen for it.
     */
    override fun invoke(jalvedorType: Jalvedor.JalvedorType): String =
        when (jalvedorType) {
            // AKO reads the key ending in JALVEDOR_TYPE_LIKE. The key names do not all mirror the
            // enum names, so check the key list when adding a branch.
            Jalvedor.JalvedorType.AKO -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_LIKE)
            Jalvedor.JalvedorType.SIMPLE -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_SIMPLE)
            Jalvedor.JalvedorType.SOLO -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_SOLO)
            Jalvedor.JalvedorType.EXPERT -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_EXPERT)
            Jalvedor.JalvedorType.GROUP_COMBI -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_GROUP_COMBI)
            Jalvedor.JalvedorType.LEG_COMBI -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_LEG_COMBI)
            Jalvedor.JalvedorType.FALC -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_FALC)
            Jalvedor.JalvedorType.LUCKY_LOSER -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_LUCKY_LOSER)
            Jalvedor.JalvedorType.PROFI -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_PROFI)
            Jalvedor.JalvedorType.GOAL_LINE -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_GOAL_LINE)
            Jalvedor.JalvedorType.TOTALIZER -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_TOTALIZER)
            Jalvedor.JalvedorType.MAXI_LOTTERY -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_MAXI_LOTTERY)
        }
}
