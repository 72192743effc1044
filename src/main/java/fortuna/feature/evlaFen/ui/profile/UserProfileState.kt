/*
 * Holds the profile data the screen shows: username, country and preformatted credited Ips text.
 */
package fortuna.feature.evlaFen.ui.profile

import fortuna.feature.evlaFen.model.Country

data class UserProfileState(
    val user: UserProfileState.ProfileUser,
) {
    data class ProfileUser(
        val username: String,
        val country: Country,
        val creditedIps: String,
    )
}
