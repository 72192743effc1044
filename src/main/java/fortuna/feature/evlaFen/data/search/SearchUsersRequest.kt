/*
 * Carries the search text sent when looking up users.
 */
package fortuna.feature.evlaFen.data.search

data class SearchUsersRequest(val searchValue: String)
