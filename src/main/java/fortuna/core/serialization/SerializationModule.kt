/*
 * Registers one shared Gson in Koin and a GsonSerializer built from it, which can be resolved as
 * Serializer.
 */
package fortuna.core.serialization

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import melnotro.kt.GsonSerializer
import melnotro.kt.Serializer
import org.koin.dsl.bind
import org.koin.dsl.module

val serializationModule = module {
    single { GsonBuilder().create() }
    single {
        GsonSerializer(
            gson = get<Gson>(),
        )
    } bind Serializer::class
}
