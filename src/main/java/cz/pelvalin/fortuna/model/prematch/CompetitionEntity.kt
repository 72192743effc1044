/*
 * Maps competition items into entities tagged with their league and sport, and defines their
 * display order. Sorting puts favourites first, then lower leagueOrder, then lower order, then
 * name.
 */
package cz.pelvalin.fortuna.model.prematch

import cz.pelvalin.fortuna.model.prematch.response.CompetitionItem

data class CompetitionEntity(

        var id: String = "",

        var name: String? = null,

        var order: Int = 0,

        var leagueOrder: Int = 0,

        var favourite: Boolean = false,

        var leagueId: String? = null,

        var sportId: String? = null
) : Comparable<CompetitionEntity> {

    override fun compareTo(other: CompetitionEntity): Int {
        // Favourite status decides on its own, so a favourite with leagueOrder 9 still sorts
        // before a non-favourite with leagueOrder 1.
        if (favourite != other.favourite) {
            return if (favourite) -1 else 1
        }

        val leaguesDiff = leagueOrder - other.leagueOrder
        if (leaguesDiff != 0) {
            return leaguesDiff
        }

        val competitionDiff = order - other.order
        // Names are read only when all earlier keys tie, and at that point both must be non-null
        // or !! throws.
        return if (competitionDiff == 0) name!!.compareTo(other.name!!) else competitionDiff

    }

    companion object {

        private fun fromCompetitionItem(item: CompetitionItem, leagueId: String?, sportId: String?, leagueOrder: Int): CompetitionEntity {
            return CompetitionEntity().apply {
                id = item.competitionid ?: ""
                name = item.nameCompetition
                // A null order becomes 0, which places it before any positive order within its
                // league.
                order = item.order?.toInt() ?: 0
                this.leagueOrder = leagueOrder
                this.leagueId = leagueId
                this.sportId = sportId
                favourite = item.favourite
            }
        }

        /**
         * Every result shares the given league, sport and leagueOrder, so within one call they
         * sort only by favourite, order and name.
         */
        fun fromCompetitionItems(items: List<CompetitionItem>, leagueId: String, sportId: String, leagueOrder: Int): List<CompetitionEntity> {
            return items.map { item -> fromCompetitionItem(item, leagueId, sportId, leagueOrder) }
        }
    }
}
