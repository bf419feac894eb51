package app.image.glide.decode;

import java.io.IOException;

import app.api.SubCountApi;

import k.V;

import o.j_2;

public final class ResponseConverter<F, T> implements j_2<V, Object> {

    public final j_2 delegate;

    // Unwraps the converted envelope and returns its payload.
    @Override
    public final Object a(V value) throws IOException {
        // Any other result type throws ClassCastException; a null envelope gives a null result
        // rather than an error.
        SubCountApi.Envelope envelope = (SubCountApi.Envelope) delegate.a(value);
        return envelope != null ? envelope.getData() : null;
    }

    public ResponseConverter(j_2 delegate) {
        this.delegate = delegate;
    }

}
