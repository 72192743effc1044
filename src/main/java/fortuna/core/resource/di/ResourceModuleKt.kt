/*
 * Koin module that supplies a fresh ResourceTextLoader on every injection.
 */
@file:JvmName("ResourceModuleKt")

package fortuna.core.resource.di

import melnotro.resource.ResourceTextLoader
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val resourceModule = module {
    factoryOf(::ResourceTextLoader)
}
