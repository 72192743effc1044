package cz.pelvalin.fortuna.model.statistics.match

import cz.pelvalin.fortuna.model.statistics.match.preview.Preview

/**
 * Statistics of one match as the statistics service sends them. NameClass is the type of a
 * team's name: a map of names by locale, or a plain string (tennis players).
 */
abstract class BaseMatch<NameClass> {
    val preview: Preview<NameClass>? = null
}
