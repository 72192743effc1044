/*
 * Registers Koin bindings for ticket selection holders, for one jalvedor repository per ticket
 * kind and live flag, and for the settings stack. Holders are singletons keyed by kind(...), and
 * repositories are keyed by ticketQualifier(kind, live). Non-live EGAMES and COMBINED repositories
 * receive their kind's holder, while live repositories get null. For MAIN and LIVE, the Boolean
 * bound under "feature_cb_full" decides whether they reuse the COMBINED holder and repository or
 * build their own. Singles are created on first request, so the flag is read when each MAIN or
 * LIVE binding is first resolved.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.OddsSelectionHolder
import cz.pelvalin.fortuna.repository.CombinedJalvedorRepository
import cz.pelvalin.fortuna.repository.TicketRepository
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.kind
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.jalvedor.presentation.settings.JalvedorSettingsViewModel
import melnotro.jalvedor.settings.SettingsProvider
import melnotro.jalvedor.settings.SettingsRepository
import melnotro.jalvedor.settings.SettingsRepositoryImpl
import melnotro.jalvedor.settings.SettingsSaver
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.binds
import org.koin.dsl.module

val ticketModule =
    module {
        single(kind(TicketKind.EGAMES)) {
            OddsSelectionHolder(kind = TicketKind.EGAMES)
        }
        // This holder must stay a single. With the flag on, MAIN, LIVE and the combined
        // repositories all resolve this same instance, and a factory would hand each of them a
        // separate selection list.
        single(kind(TicketKind.COMBINED)) {
            OddsSelectionHolder(kind = TicketKind.COMBINED)
        }
        single(kind(TicketKind.MAIN)) {
            // With the flag on, this is the COMBINED holder itself, so selections added here also
            // appear in the combined jalvedor.
            resolveOddsSelectionHolder(TicketKind.MAIN)
        }
        // Same rule as MAIN: with the flag on this returns the COMBINED holder, and with it off a
        // holder of kind LIVE.
        single(kind(TicketKind.LIVE)) {
            resolveOddsSelectionHolder(TicketKind.LIVE)
        }

        // Only the non-live EGAMES repository is wired to the EGAMES holder; the live one further
        // down gets null.
        single<JalvedorRepository>(
            ticketQualifier(
                kind = TicketKind.EGAMES,
                live = false,
            ),
        ) {
            TicketRepository(
                dispatcher = get(),
                kind = TicketKind.EGAMES,
                live = false,
                oddsSelectionHolder =
                    get<OddsSelectionHolder>(
                        kind(kind = TicketKind.EGAMES),
                    ),
                persistentData = get(),
                ticketService = get(),
                bonusService = get(),
                userRepository = get(),
                zennolinUpdateService = get(),
                remoteConfigRepository = get(),
                shareService = get(),
                context = get(),
            )
        }

        // the combined slips turn their data into the slip's ticket with it
        single { JalvedorTicketMapperFactory()(this, it) }

        // Uses the COMBINED holder, which the MAIN and LIVE holder bindings also return when the
        // flag is on, so all three slips then share selections.
        single<JalvedorRepository>(
            ticketQualifier(
                kind = TicketKind.COMBINED,
                live = false,
            ),
        ) {
            CombinedJalvedorRepository(
                dispatcher = get(),
                isLive = false,
                jalvedorService = get(),
                bonusesService = get(),
                ticketService = get(),
                userRepository = get(),
                configuration = get(),
                persistentData = get(),
                oddsSelectionHolder =
                    get<OddsSelectionHolder>(
                        kind(kind = TicketKind.COMBINED),
                    ),
                shareService = get(),
                zennolinUpdateService = get(),
            )
        }

        // The live repositories for EGAMES and COMBINED are built with oddsSelectionHolder = null.
        single<JalvedorRepository>(
            ticketQualifier(
                kind = TicketKind.EGAMES,
                live = true,
            ),
        ) {
            TicketRepository(
                dispatcher = get(),
                kind = TicketKind.EGAMES,
                live = true,
                oddsSelectionHolder = null,
                persistentData = get(),
                ticketService = get(),
                bonusService = get(),
                userRepository = get(),
                zennolinUpdateService = get(),
                remoteConfigRepository = get(),
                shareService = get(),
                context = get(),
            )
        }

        single<JalvedorRepository>(
            ticketQualifier(
                kind = TicketKind.COMBINED,
                live = true,
            ),
        ) {
            CombinedJalvedorRepository(
                dispatcher = get(),
                isLive = true,
                jalvedorService = get(),
                bonusesService = get(),
                ticketService = get(),
                userRepository = get(),
                configuration = get(),
                persistentData = get(),
                oddsSelectionHolder = null,
                zennolinUpdateService = get(),
                shareService = get(),
            )
        }

        // The holder comes from the MAIN holder binding. With the flag on,
        // resolveJalvedorRepository returns the combined repository and never uses this holder;
        // with it off, the new TicketRepository gets the standalone MAIN holder.
        single<JalvedorRepository>(
            ticketQualifier(
                kind = TicketKind.MAIN,
                live = false,
            ),
        ) {
            resolveJalvedorRepository(
                kind = TicketKind.MAIN,
                isLive = false,
                oddsSelectionHolder = get(kind(TicketKind.MAIN)),
            )
        }

        // Kind LIVE is registered under live = false, and the flag on resolves it to
        // ticketQualifier(COMBINED, false), the CombinedJalvedorRepository above.
        single<JalvedorRepository>(
            ticketQualifier(
                kind = TicketKind.LIVE,
                live = false,
            ),
        ) {
            resolveJalvedorRepository(
                kind = TicketKind.LIVE,
                isLive = false,
                oddsSelectionHolder = get(kind(TicketKind.LIVE)),
            )
        }

        // Flag on: this resolves to the live COMBINED repository. Flag off: a TicketRepository of
        // kind MAIN with live = true and no holder.
        single<JalvedorRepository>(
            ticketQualifier(
                kind = TicketKind.MAIN,
                live = true,
            ),
        ) {
            resolveJalvedorRepository(kind = TicketKind.MAIN, isLive = true, oddsSelectionHolder = null)
        }

        single<JalvedorRepository>(
            ticketQualifier(
                kind = TicketKind.LIVE,
                live = true,
            ),
        ) {
            resolveJalvedorRepository(kind = TicketKind.LIVE, isLive = true, oddsSelectionHolder = null)
        }

        // Factories give a new SettingsProvider, and below a new SettingsSaver, on every
        // injection, each built from whatever single its get() resolves.
        factory {
            SettingsProvider(get())
        }

        factory {
            SettingsSaver(get())
        }

        // binds registers the same single instance under SettingsRepository as well, so
        // get<SettingsRepository>() returns this SettingsRepositoryImpl.
        single {
            SettingsRepositoryImpl()
        }.binds(arrayOf(SettingsRepository::class))

        // Created through Koin's viewModel DSL, so the instance lives as long as its Android
        // ViewModel owner.
        viewModel {
            JalvedorSettingsViewModel(
                loadSettingsUseCase = get(),
                storeSettingsUseCase = get(),
                brand = get(),
                string = get(),
                currencyFormat = get(),
                combinedJalvedorInteractor = get(),
                observeUserUseCase = get(),
                currencyParser = get(),
            )
        }
    }

// With the full combined jalvedor enabled, main and live tickets share the combined holder.
private fun Scope.resolveOddsSelectionHolder(kind: TicketKind): OddsSelectionHolder {
    // The flag is a Boolean looked up by the name "feature_cb_full"; if no such binding exists,
    // resolution of the calling definition fails.
    val featureEnabled: Boolean = get(named("feature_cb_full"))
    return when {
        // Only MAIN and LIVE are redirected. Any other kind, or the flag off, yields a fresh
        // holder of the requested kind, which the calling single then keeps.
        featureEnabled && kind in listOf(TicketKind.MAIN, TicketKind.LIVE) ->
            get(kind(TicketKind.COMBINED))
        else -> OddsSelectionHolder(kind = kind)
    }
}

// With the full combined jalvedor enabled, main and live tickets use the combined repository.
private fun Scope.resolveJalvedorRepository(
    kind: TicketKind,
    isLive: Boolean,
    oddsSelectionHolder: OddsSelectionHolder?,
): JalvedorRepository {
    // Read again here, independently of the holder lookup; both read the same binding, so holder
    // and repository choices agree.
    val featureEnabled: Boolean = get(named("feature_cb_full"))
    return when {
        // Example: kind MAIN, isLive true, flag on gives get(ticketQualifier(COMBINED, true)), and
        // the passed oddsSelectionHolder is dropped. With the flag off, or with kind EGAMES, a new
        // TicketRepository is built with the given kind, live flag and holder.
        featureEnabled && kind in listOf(TicketKind.MAIN, TicketKind.LIVE) ->
            get(ticketQualifier(kind = TicketKind.COMBINED, live = isLive))

        else ->
            TicketRepository(
                dispatcher = get(),
                kind = kind,
                live = isLive,
                oddsSelectionHolder = oddsSelectionHolder,
                persistentData = get(),
                ticketService = get(),
                bonusService = get(),
                userRepository = get(),
                zennolinUpdateService = get(),
                remoteConfigRepository = get(),
                shareService = get(),
                context = get(),
            )
    }
}
