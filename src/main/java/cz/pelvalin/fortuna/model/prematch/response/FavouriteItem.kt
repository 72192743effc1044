/*
 * Records a favourite's sport and league ids, name and count, plus an icon value annotated with
 * PrematchSport.
 */
package cz.pelvalin.fortuna.model.prematch.response

import fortuna.core.ticket.data.PrematchSport

data class FavouriteItem(
        val id: String? = null,

        val sportId: String? = null,

        val leagueId: String? = null,

        @get:PrematchSport
        val ikonaApp: String? = null,

        val name: String? = null,

        val count: Int = 0
)
