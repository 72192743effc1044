@file:JvmName("SecurityModuleKt")

package cz.pelvalin.fortuna.di

import org.koin.dsl.module

/**
 * Purpose: Koin security module.
 */
val securityModule = module(createdAtStart = false, moduleDeclaration = SecurityModuleDeclaration)
