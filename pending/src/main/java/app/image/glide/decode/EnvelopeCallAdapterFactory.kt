package app.image.glide.decode

import app.api.SubCountApi
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import k.V
import o.F
import o.j_2

/**
 * Transform api response in data
 */
class EnvelopeCallAdapterFactory : j_2.a_2() {
    override fun a(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: F
    ): j_2<V, *> {
        // The body is read as Envelope<type>; a String return type, for example, becomes
        // Envelope<String>.
        val wrapped = TypeToken.getParameterized(SubCountApi.Envelope::class.java, type).type
        val delegate = retrofit.a<SubCountApi.Envelope<Any>>(this, wrapped, annotations)

        return ResponseConverter(delegate)
    }
}
