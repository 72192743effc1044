/*
 * Creates a ParamEncoder bound to a session store once per qualifier and returns the same cached
 * instance on later resolutions.
 */
package cz.pelvalin.fortuna.di

import app.account.SessionStore
import melnotro.network2.ParamEncoder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ParamEncoderFactory(private val qualifierName: String?) : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val creatorKey = "${ParamEncoder::class.qualifiedName}${if (qualifierName == null) "" else "_" + qualifierName}"
        return synchronized(clientCache) {
            var client = clientCache[creatorKey] as? ParamEncoder
            if (client == null) {
                // SessionStore is resolved without a qualifier from the calling scope, and only at
                // the moment of first creation.
                client = ParamEncoder(scope.get(SessionStore::class, null, null))
                clientCache[creatorKey] = client
            }
            client
        }
    }
}
