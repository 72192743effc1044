package cz.pelvalin.fortuna.di

import org.koin.core.module.Module

/**
 * Purpose: Koin security module.
 */
val SecurityModuleDeclaration: Module.() -> Unit = {
    single(qualifier = null, definition = EncryptedValueCodecFactory.instance)
    single(qualifier = null, definition = BiometricManagerFactory.instance)
}
