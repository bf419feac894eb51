/*
 * Retrofit converter factory that accepts every response type and wraps the next registered
 * converter for that type in a BodyAdapter.
 */
package app.core.call.adapt

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class BodyAdapterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // The lookup skips this factory, so the converter it wraps must be added to Retrofit after
        // this one.
        return BodyAdapter(retrofit.nextResponseBodyConverter<Any>(this, type, annotations))
    }
}
