/*
 * Chooses a notification wrapper from the scope's "gms" Boolean. When it is true, the result is a
 * DefaultNotificationWrapper fed the site and three injected dependencies; otherwise it is a
 * HuaweiNotificationWrapper. The lookup runs under the shared clientCache lock and returns any
 * wrapper already held for the key.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.notification.DefaultNotificationWrapper
import cz.pelvalin.fortuna.model.notification.HuaweiNotificationWrapper
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class NotificationWrapperProvider(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationWrapper {
        val keySuffix = if (qualifierName == null) "" else "_$qualifierName"
        val clientCacheKey = NotificationWrapper::class.qualifiedName + keySuffix
        return synchronized(clientCache) {
            clientCache[clientCacheKey] as? NotificationWrapper ?: if (scope.get<Boolean>(named("gms"))) {
                // The three scope.get() calls take their types from the DefaultNotificationWrapper
                // constructor parameters.
                DefaultNotificationWrapper(
                    LocalConfig.site,
                    scope.get(),
                    scope.get(),
                    scope.get()
                )
            } else {
                // This branch needs nothing from the scope.
                HuaweiNotificationWrapper()
            }.apply {
                clientCache[clientCacheKey] = this
            }
        }
    }
}
