/*
 * Declares how betting-history filters are read, saved and observed per FilterType, and defines
 * the Parcelable JalvedorFilters those calls carry. A filter counts as active only where a field
 * differs from its default, and the date defaults are recomputed from today on each read.
 */
package app.jalvedor.filters

import android.net.Uri
import android.os.Parcelable
import fortuna.core.jalvedorHistory.model.FilterType
import kotlinx.coroutines.flow.Flow
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalDate
import java.text.SimpleDateFormat

/**
 * Keeps one set of betting-history filters per filter type.
 */
interface FilterRepository {
    fun getFilters(filterType: FilterType): JalvedorFilters

    fun saveFilters(filterType: FilterType, filters: JalvedorFilters)

    fun observeFilters(filterType: FilterType): Flow<JalvedorFilters>

    @Parcelize
    data class JalvedorFilters(
        val dateFrom: LocalDate = defaultDateFrom,
        val dateTo: LocalDate = defaultDateTo,
        val filterType: String = "SPORT",
        val category: List<String> = emptyList(),
        val status: String? = null,
        val type: List<String> = emptyList(),
    ) : Parcelable {

        // Gives one count per field that differs from its default, so the result runs from 0 to 6;
        // status "X" with type ["A"] gives 2. The date defaults are read at call time, so filters
        // saved with default dates on one day count two active filters the next.
        fun countActiveFilters(): Int = listOf(
            dateFrom != defaultDateFrom,
            dateTo != defaultDateTo,
            filterType != "SPORT",
            category != emptyList<String>(),
            status != null,
            type != emptyList<String>(),
        ).count { it }

        fun hasActiveFilters(): Boolean = countActiveFilters() > 0

        override fun toString() =
            "Filters(dateFrom=$dateFrom, dateTo=$dateTo, filterType=$filterType, category=$category, status=$status, type=$type)"

        companion object {
            /**
             * A getter, not a stored value: seven days before today, recomputed on every read.
             */
            val defaultDateFrom: LocalDate get() = LocalDate.now().minusDays(7)
            val defaultDateTo: LocalDate get() = LocalDate.now()

            // Builds filters from the query parameters; returns null when nothing differs from the defaults.
            // A repeated key uses only its first value; unknown keys are ignored; a date that does not
            // parse as yyyyMMdd is left at its default.
            fun parse(uri: Uri): JalvedorFilters? {
                // Starts from the defaults so that keys absent from the query keep them.
                var filters = JalvedorFilters()
                for (name in uri.queryParameterNames) {
                    val value = uri.getQueryParameter(name)
                    // For type and category, "a,b," yields [a, b] and an empty value yields []
                    // because trailing empty pieces are dropped; a null filterType value falls
                    // back to SPORT.
                    when (name) {
                        "filterType" -> filters = filters.copy(filterType = value ?: "SPORT")
                        "dateFrom" -> value?.parseDate()?.let { filters = filters.copy(dateFrom = it) }
                        "dateTo" -> value?.parseDate()?.let { filters = filters.copy(dateTo = it) }
                        "status" -> filters = filters.copy(status = value)
                        "type" -> filters = filters.copy(type = value.orEmpty().split(",").dropLastWhile { it.isEmpty() })
                        "category" -> filters = filters.copy(category = value.orEmpty().split(",").dropLastWhile { it.isEmpty() })
                    }
                }
                return if (filters.hasActiveFilters()) filters else null
            }

            private fun String.parseDate(): LocalDate? =
                try {
                    // A new SimpleDateFormat is made per call and is lenient by default, so an
                    // out-of-range day or month rolls over instead of failing.
                    LocalDate.fromDateFields(SimpleDateFormat("yyyyMMdd").parse(this))
                } catch (e: Exception) {
                    null
                }
        }
    }
}
