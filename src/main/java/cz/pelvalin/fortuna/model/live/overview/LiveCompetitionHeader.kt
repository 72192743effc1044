/*
 * Represents a header row in the live overview list, either for a named competition or for the
 * favorites group. The list differ uses it to match headers. Instances come only from the two
 * factory functions. The favorites header has a null name and takes its text from the injected
 * localisation manager.
 */
package cz.pelvalin.fortuna.model.live.overview

import fortuna.core.localisation.domain.StringKey
import app.list.AsyncListDiffer
import melnotro.localisation.LocalisationManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Live overview header for competition
 */
class LiveCompetitionHeader private constructor(val name: String?, val favorite: Boolean) : AsyncListDiffer.DiffItem, KoinComponent {
    companion object {
        fun createCompetition(name: String?): LiveCompetitionHeader {
            return LiveCompetitionHeader(name, false)
        }

        fun createFavorite(): LiveCompetitionHeader {
            return LiveCompetitionHeader(null, true)
        }
    }

    private val string: LocalisationManager by inject()

    /**
     * A non-favorite header must hold a non-null name, or the !! throws when the name is read.
     */
    val competitionName get() = if (!favorite) name!! else string.get(StringKey.LIVE_TAB_FAVORITE)

    override fun isSameItem(obj: AsyncListDiffer.DiffItem): Boolean {
        return obj is LiveCompetitionHeader && favorite == obj.favorite && (name == obj.name)
    }

    override fun hasSameContent(obj: AsyncListDiffer.DiffItem): Boolean {
        return isSameItem(obj)
    }
}
