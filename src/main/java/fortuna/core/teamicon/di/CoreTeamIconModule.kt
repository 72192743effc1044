/*
 * Registers Koin factories that build a new TeamIconImageSourceProvider or
 * StaticImageSourceProvider on each injection, taking Configuration and EnabledCheck from the
 * container.
 */
package fortuna.core.teamicon.di

import app.icon.EnabledCheck
import app.icon.StaticImageSourceProvider
import app.icon.TeamIconImageSourceProvider
import fortuna.core.config.data.Configuration
import org.koin.dsl.module

val coreTeamIconModule = module {
    factory { TeamIconImageSourceProvider(get<Configuration>(), get<EnabledCheck>()) }
    factory { StaticImageSourceProvider(get<Configuration>()) }
}
