/*
 * Holds one top-bettor entry from the API response; country is the only nullable field.
 */
package fortuna.feature.evlaFen.data.topBettors.model

import fortuna.feature.evlaFen.data.BrandDto
import fortuna.feature.evlaFen.data.CountryDto

data class TopBettorDto(
    val username: String,
    val country: CountryDto?,
    val brand: BrandDto,
    val position: Int,
    val creditedIps: Int,
    val jalvedorCount: Int,
)
