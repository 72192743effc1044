/*
 * Carries the content of one hero banner: its title, text, SEO URL, label, two picture ids, the
 * ids of a promoted event and market, and an optional order value. Every field is nullable.
 */
package fortuna.feature.home.model

data class HeroBanner(val title: String?,
                      val text: String?,
                      val seoUrl: String?,
                      val label: String?,
                      val pictureId: String?,
                      val picture2Id: String?,
                      val promotedEventId: String?,
                      val promotedMarketId: String?,
                      val order: Int?)
