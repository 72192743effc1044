/*
 * Helpers for paged API responses and numeric ranges: one turns a Retrofit response into paging
 * data or throws, the other expands a closed range into values a fixed step apart, rounded to two
 * decimals.
 */
package fortuna.feature.evlaFen.helpers

import fortuna.feature.evlaFen.data.EvlaFenApi
import melnotro.paging2.PagingRepository
import kotlin.math.roundToLong
import java.io.IOException
import retrofit2.Response

/**
 * Throws IOException on a non-2xx status or a missing body; the first paging field is read from
 * the x-first-request-time header and is null when that header is absent.
 */
fun <T> Response<EvlaFenApi.Response<T>>.parsePagedResponse(): PagingRepository.PagingData<T> {
    val responseBody = body()
    if (!isSuccessful || responseBody == null) {
        throw IOException("TA response is null or not successful")
    }
    return PagingRepository.PagingData(
        PagingRepository.PagingInfo(
            headers().get("x-first-request-time"),
            responseBody.pagingInfo.hasPrevious,
            responseBody.pagingInfo.hasNext
        ),
        responseBody.results
    )
}

fun ClosedFloatingPointRange<Double>.step(step: Double): List<Double> =
    generateSequence(start) { previous ->
        // Next value rounded to two decimal places
        val next = ((previous + step) * 100.0).roundToLong() / 100.0
        // The start value is always emitted, even when it exceeds the end. Rounding keeps sums on
        // the grid: for 0.0..0.3 step 0.1 this yields 0.0, 0.1, 0.2, 0.3 instead of stopping at
        // 0.30000000000000004.
        if (previous == Double.MAX_VALUE || next > endInclusive.toDouble()) {
            null
        } else {
            next
        }
    }.toList()
