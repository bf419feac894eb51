/*
 * Wraps another body converter. The empty check uses contentLength, so a body of unknown length
 * (-1) still goes to next.
 */
package app.core.call.adapt

import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Hands a body to the next converter; an empty body gives null instead of a parse error.
 */
class BodyAdapter(private val next: Converter<ResponseBody, Any>) : Converter<ResponseBody, Any?> {
    override fun convert(value: ResponseBody): Any? {
        return if (value.contentLength() == 0L) null else next.convert(value)
    }
}
