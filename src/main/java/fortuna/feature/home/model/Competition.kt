/*
 * Holds one competition entry: a numeric id plus an optional title, picture id and URL.
 */
package fortuna.feature.home.model

data class Competition(val id: Int,
                       val title: String?,
                       val pictureId: String?,
                       val url: String?)
