/*
 * Converts a top-bettor DTO into the domain TopBettor. Brand and country are mapped by constant
 * name through valueOf, the optional country stays null when absent, and the credited count is
 * boxed to Integer before the six values go to the constructor.
 */
package fortuna.feature.evlaFen.data.topBettors;

import fortuna.core.brand.model.Brand;
import fortuna.feature.evlaFen.data.BrandDto;
import fortuna.feature.evlaFen.data.CountryDto;
import fortuna.feature.evlaFen.data.topBettors.model.TopBettorDto;
import fortuna.feature.evlaFen.model.Country;

import melnotro.results.TopBettor;

public final class EvlaFenTopBettorsRepositoryImplKt {
    /**
     * valueOf looks the name up among Brand's constants, so a DTO name with no matching constant
     * throws IllegalArgumentException instead of mapping.
     */
    private static final Brand toBrand(BrandDto brandDto) {
        return Brand.valueOf(brandDto.name());
    }

    private static final Country toCountry(CountryDto countryDto) {
        return Country.valueOf(countryDto.name());
    }

    /**
     * Brand is mapped with no null check, so only the country is treated as optional.
     */
    static final TopBettor toDomain(TopBettorDto topBettorDto) {
        return new TopBettor(
                topBettorDto.getUsername(),
                toBrand(topBettorDto.getBrand()),
                topBettorDto.getCountry() != null ? toCountry(topBettorDto.getCountry()) : null,
                topBettorDto.getPosition(),
                Integer.valueOf(topBettorDto.getCreditedIps()),
                topBettorDto.getJalvedorCount()
        );
    }
}
