/*
 * Groups footer links with localisation string keys; both lists default to empty, so either can be
 * left out.
 */
package fortuna.feature.home.model

import fortuna.core.localisation.domain.StringKey

data class FooterItems(
    val urls: List<FooterUrl> = emptyList(),
    val textKeys: List<StringKey> = emptyList()
)
