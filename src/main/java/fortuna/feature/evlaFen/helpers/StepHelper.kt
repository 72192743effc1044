package fortuna.feature.evlaFen.helpers

import fortuna.feature.evlaFen.data.EvlaFenApi
import kotlin.ranges.ClosedFloatingPointRange
import melnotro.paging2.PagingRepository
import kotlin.math.MathKt
import java.io.IOException
import retrofit2.Response

fun Response<EvlaFenApi.Response>.parsePagedResponse(): PagingRepository.PagingData {
    val responseBody = body()
    // A failed status and a missing body both end as IOException, so callers handle one error
    // type.
    if (!isSuccessful || responseBody == null) {
        throw IOException("TA response is null or not successful")
    }
    return PagingRepository.PagingData(
        pagingInfo = PagingRepository.PagingInfo(
            startTime = headers().a("x-first-request-time"),
            hasPrevious = responseBody.pagingInfo.hasPrevious,
            hasNext = responseBody.pagingInfo.hasNext
        ),
        elements = responseBody.results
    )
}

/**
 * The first value, a(), is always in the list, even when it is above n(); each later value is kept
 * only while it stays at or below n().
 */
fun ClosedFloatingPointRange<Double>.step(step: Double): List<Double> =
    generateSequence(a()) { previous ->
        // Next value rounded to two decimal places
        val next = ((previous + step) * 100.0).c() / 100.0
        if (previous == Double.MAX_VALUE || next > n().toDouble()) {
            null
        } else {
            next
        }
    }.toList()
