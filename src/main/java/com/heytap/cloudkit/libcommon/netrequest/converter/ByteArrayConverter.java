/*
 * Wraps a raw byte array as a request body typed text/plain, using CloudIOConverterFactory's media
 * type.
 */
package com.heytap.cloudkit.libcommon.netrequest.converter;

import okhttp3.RequestBody;

import retrofit2.Converter;

public final class ByteArrayConverter implements Converter<byte[], RequestBody> {
    @Override
    public RequestBody convert(byte[] value) {
        return RequestBody.create(CloudIOConverterFactory.sMEDIA_TYPE, value);
    }
}
