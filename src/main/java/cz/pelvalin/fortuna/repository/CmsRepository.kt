/*
 * Reads version information from the CMS service. The post-login check runs on the IO dispatcher
 * with the current user's nickname and reports only versions marked as updates.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.VersionInfo
import cz.pelvalin.fortuna.services.rest.service.CmsService
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.io.IOException

class CmsRepository(
    private val cmsService: CmsService,
    private val appDispatchers: DispatcherProvider,
    private val userRepository: UserRepository,
) {

    /**
     * The lookup runs when this function is called, not when the flow is collected. The flow emits
     * once: the VersionInfo when isUpdate is true, or null when the response is null, is not an
     * update, or an IOException occurs.
     */
    suspend fun checkVersionAfterLogin(): Flow<VersionInfo?> = withContext(appDispatchers.io) {
        try {
            cmsService.getVersionInfoRaw(userRepository.nickname)
                ?.takeIf { it.isUpdate }
                ?.let { flow { emit(it) } } ?: flow { emit(null) }
        } catch (e: IOException) {
            flow { emit(null) }
        }
    }

    /**
     * No nickname is passed here, and exceptions reach the caller.
     */
    suspend fun getVersionInfo() = cmsService.getVersionInfoRaw()
}
