/*
 * Reads every response body through the API's envelope. It asks Retrofit for the next converter
 * able to read Envelope of the declared type and hands that converter to a ResponseConverter.
 */
package app.image.glide.decode

import app.api.SubCountApi
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Transform api response in data
 */
class EnvelopeConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The body is read as Envelope<type>; a String return type, for example, becomes
        // Envelope<String>.
        val wrapped = TypeToken.getParameterized(SubCountApi.Envelope::class.java, type).type
        // Passing this makes Retrofit search only the factories after this one, so the lookup
        // never returns this factory again.
        val delegate = retrofit.nextResponseBodyConverter<SubCountApi.Envelope<Any>>(this, wrapped, annotations)

        return ResponseConverter(delegate)
    }
}
