/*
 * Builds Koin qualifiers that tell bindings apart by ticket kind, alone or paired with a live
 * flag.
 */
@file:JvmName("DIKt")

package fortuna.core.ticket.data

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

fun kind(kind: TicketKind): Qualifier = named(kind.name)

fun ticketQualifier(kind: TicketKind, live: Boolean): Qualifier = named(kind.toString() + live)
