/*
 * Holds the live overview's pages (favorites, streams and an ordered list of sport pages) with the
 * locale, favorite set and collapsed state. Every method and getter locks on the model instance,
 * so lookups and snapshots read the sport list as one consistent view. Callers get new maps and
 * lists built under that lock instead of the live collection.
 */
package cz.pelvalin.fortuna.model.live.overview

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

data class LiveOverviewModel(
        val locale: String?,
        val favorites: MutableSet<String>,
        val favoritePage: FavoritePage,
        val streamPage: FilteredPage,
        val collapsed: Map<String, Set<String>>? = null,
        val sports: List<SportPage> = Collections.synchronizedList(ArrayList())
) {

    /**
     * STREAMS and FAVORITE map to the fixed pages. Any other type resolves to the first sport page
     * with that type, or null when none matches.
     */
    fun getPage(pageType: String): OverviewPage? {
        synchronized(this) {
            return when(pageType) {
                "STREAMS" -> streamPage
                "FAVORITE" -> favoritePage
                else -> {
                    // Nesting findSportIndex inside this lock works because JVM monitors are
                    // reentrant.
                    val index = findSportIndex(pageType)
                    if (index != -1) sports[index] else null
                }
            }
        }
    }

    /**
     * Entries are inserted as FAVORITE, STREAMS, then sports in list order. A sport whose type
     * repeats a fixed key or another sport overwrites the earlier value.
     */
    fun createPageSnapshot(): Map<String, OverviewPage> {
        synchronized(this) {
            val pages = LinkedHashMap<String, OverviewPage>()

            pages["FAVORITE"] = favoritePage
            pages["STREAMS"] = streamPage
            sports.forEach { pages[it.type] = it }

            return pages
        }
    }

    /**
     * Linear scan for the first sport with a matching type, returning -1 when none matches.
     */
    fun findSportIndex(sportId: String): Int {
        synchronized(this) {
            sports.forEachIndexed { i, sport ->
                if (sport.type == sportId) {
                    return i
                }
            }

            return -1
        }
    }

    val sportPagesCopy: List<SportPage> get() {
        synchronized(this) {
            return ArrayList<SportPage>().also {
                it.addAll(sports)
            }
        }
    }

    /**
     * With duplicate sport types, the later sport's filter replaces the earlier one.
     */
    val filters: HashMap<String, String> get() {
        synchronized(this) {
            val filters = HashMap<String, String>()

            sports.forEach {
                filters[it.type] = it.filter
            }
            return filters
        }
    }

    val streamsCollapsedState: HashMap<String, Set<String>> get() {
        synchronized(this) {
            val states = HashMap<String, Set<String>>()

            states["STREAMS"] = streamPage.collapsed

            return states
        }
    }

    /**
     * Tab order differs from the page snapshot: favorites first, then sports, with streams last.
     */
    fun createTabsSnapshot(): List<TabModel> {
        synchronized(this) {
            val tabs = mutableListOf<TabModel>()

            tabs += TabModel.fromOverviewPage(favoritePage)
            sports.forEach {
                tabs += TabModel.fromOverviewPage(it)
            }
            tabs += TabModel.fromOverviewPage(streamPage)

            return tabs
        }
    }
}
