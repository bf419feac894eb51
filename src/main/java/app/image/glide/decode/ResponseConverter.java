/*
 * Retrofit body converter that lets a delegate parse the response into an envelope and passes on
 * only its data; a null envelope yields null, and any other result type from the delegate throws
 * ClassCastException.
 */
package app.image.glide.decode;

import java.io.IOException;

import app.api.SubCountApi;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ResponseConverter implements Converter<ResponseBody, Object> {

    public final Converter delegate;

    // Unwraps the converted envelope and returns its payload.
    @Override
    public final Object convert(ResponseBody value) throws IOException {
        SubCountApi.Envelope envelope = (SubCountApi.Envelope) delegate.convert(value);
        return envelope != null ? envelope.getData() : null;
    }

    public ResponseConverter(Converter delegate) {
        this.delegate = delegate;
    }

}
