/*
 * Registers WebsocketResponseMapper in Koin as one shared instance, created when first requested
 * rather than at startup.
 */
package cz.pelvalin.mobile.stomp.di

import cz.pelvalin.mobile.stomp.data.WebsocketResponseMapper
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

public val websocketModule: Module = module(createdAtStart = false) {
    singleOf(::WebsocketResponseMapper)
}
