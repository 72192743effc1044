/*
 * Registers one shared IdlingResourceHolder as a Koin singleton for lookup.
 */
package cz.pelvalin.fortuna.di

import app.core.IdlingResourceHolder
import org.koin.dsl.module

val testUtilsModule = module {

    single { IdlingResourceHolder() }


}
