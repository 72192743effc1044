package fortuna.feature.evlaFen

import fortuna.feature.evlaFen.data.topBettors.TopBettorsSegmentationRepositoryImpl
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository.Filters
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository.Segmentation
import fortuna.feature.evlaFen.model.SearchEventKind
import fortuna.feature.evlaFen.model.SearchType
import fortuna.feature.evlaFen.presentation.TimeSpanTopBettors
import melnotro.results.SearchSportResult
import melnotro.topbettors.TopBettorsLoadSegmentation
import melnotro.topbettors.TopBettorsRequestOptionsMapper
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * J3's narrowing: what the filter screen's search picked (sports, categories, tournaments, bettors) goes into the
 * segmentation, and the arena's list request (SegmentationOptionsMapper) asks for their ids by kind and the bettors'
 * names; a kind the request has no field for is left out.
 */
class FilterNarrowingTest {

    private fun picked(id: Int, type: SearchType) = SearchSportResult(id, type, SearchEventKind.PREMATCH, "n$id", null, "n$id", emptyList<Any>())

    @Test
    fun thePickedSportsCategoriesTournamentsAndBettorsNarrowTheListRequest() {
        val picks = listOf(
            picked(1, SearchType.SPORT),
            picked(101, SearchType.CATEGORY),
            picked(11, SearchType.TOURNAMENT),
            picked(2, SearchType.SPORT),
            picked(7, SearchType.COMPETITION),
        )
        val filters = Filters(1.0..101.0, 1.0..11.0, emptyList<Any>(), emptyList<Any>(), null, null, picks, listOf("kowal_bet"), TimeSpanTopBettors.ALL)
        val mapper = TopBettorsRequestOptionsMapper(TopBettorsLoadSegmentation(TopBettorsSegmentationRepositoryImpl()))

        val options = mapper.buildRequestOptions(Segmentation(null, filters), null, null, null, null, null, null, null, picks)

        assertEquals(listOf("1", "2"), options.sportId)
        assertEquals(listOf("101"), options.categoryId)
        assertEquals(listOf("11"), options.tournamentId)
        assertEquals(listOf("kowal_bet"), options.userName)
    }
}
