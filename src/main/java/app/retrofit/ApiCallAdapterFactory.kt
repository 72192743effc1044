/*
 * Lets Retrofit wrap the adapter that later factories would supply for methods returning Call with
 * exactly one type argument; any other return type gets null, so Retrofit keeps searching.
 */
package app.retrofit

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class ApiCallAdapterFactory : CallAdapter.Factory() {
    @Suppress("UNCHECKED_CAST")
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        if (getRawType(returnType) == Call::class.java && returnType is ParameterizedType && returnType.actualTypeArguments.size == 1) {
            (retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any?, Call<*>>).let(::CallAdapterWrapper)
        } else null
}
