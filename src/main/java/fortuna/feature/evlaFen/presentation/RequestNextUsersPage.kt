/*
 * Asks the view model's user search repository for the next results page.
 */
package fortuna.feature.evlaFen.presentation

internal suspend fun BaseFilterViewModel.requestNextUsersPage() {
    searchUsersRepository.requestNextPage()
}
