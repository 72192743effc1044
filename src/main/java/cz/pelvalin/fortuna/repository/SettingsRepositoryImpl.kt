/*
 * Maps each user state into combined settings. Default limits always load from JalvedorService,
 * and a logged-in user's limits are copied into them. The repository is its own CoroutineScope,
 * backed by a Job it creates, and hands itself with the mapped flow to FlowKt.R.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.services.rest.service.JalvedorService

import fortuna.core.settings.models.CombinedJalvedorDefaultSettingsData

import kotlinx.coroutines.JobKt
import kotlinx.coroutines.flow.FlowKt
import melnotro.settings.SettingsRepository
import melnotro.usecase.ObserveUserUseCase
import melnotro.user.UserState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map

class SettingsRepositoryImpl(
    private val observeUserUseCase: ObserveUserUseCase,
    private val jalvedorService: JalvedorService
) : SettingsRepository, CoroutineScope {

    private val job = JobKt.Job$default(null, 1, null)

    override val coroutineContext = job

    override suspend fun getDefaultSettings(): Flow<CombinedJalvedorDefaultSettingsData> = FlowKt.R(
        FlowKt.s(
            observeUserUseCase.invoke().map {
                val defaultLimits = jalvedorService.loadJalvedorSettingsLimits()
                // Only UserState.LoggedIn triggers the user-limits request; any other state
                // returns the default limits as loaded.
                if (it is UserState.LoggedIn) {
                    val userLimits = jalvedorService.loadJalvedorSettingsUserLimits()
                    defaultLimits.copy(userCombinedJalvedorSettingsData = userLimits)
                } else {
                    defaultLimits
                }
            }
        ), this, SharingStarted.Companion.c(), 1
    )
}
