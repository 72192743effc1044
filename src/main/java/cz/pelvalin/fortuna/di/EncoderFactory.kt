/*
 * Supplies a ParamEncoder as a process-wide singleton held in the shared clientCache, resolving it
 * from the Koin scope only on the first call for its key.
 */
package cz.pelvalin.fortuna.di

import melnotro.network2.ParamEncoder
import okhttp3.MediaType
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EncoderFactory(private val qualifierName: String?) : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val creatorKey = "${MediaType::class.qualifiedName}${if (qualifierName == null) "" else "_" + qualifierName}"
        return synchronized(clientCache) {
            var mapper = clientCache[creatorKey] as? ParamEncoder
            if (mapper == null) {
                // Resolution runs while clientCache is locked; JVM monitors are reentrant, so a
                // nested factory that locks clientCache on the same thread does not deadlock.
                mapper = scope.get<ParamEncoder>(ParamEncoder::class, null, null)
                clientCache[creatorKey] = mapper
            }
            mapper
        }
    }
}
