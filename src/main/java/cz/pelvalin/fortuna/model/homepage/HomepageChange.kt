/*
 * Groups live and mirrored event change lists, each null unless supplied.
 */
package cz.pelvalin.fortuna.model.homepage

data class HomepageChange(
        val liveEventsChanges: List<HomepageLiveEventChange>? = null,
        val mirroredEventsChanges: List<HomepageLiveEventChange>? = null
)
