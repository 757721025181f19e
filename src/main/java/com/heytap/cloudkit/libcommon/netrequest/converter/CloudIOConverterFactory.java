/*
 * Retrofit converter factory that only handles service methods marked with CloudIOConverter.
 * Marked responses are streamed into the requested type by CloudIOResponseBodyConverter, and
 * marked request bodies are sent as text/plain bytes by ByteArrayConverter. For unmarked methods
 * both hooks return null, so Retrofit moves on to the next registered factory.
 */
package com.heytap.cloudkit.libcommon.netrequest.converter;

import com.google.gson.reflect.TypeToken;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudIOConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 功能描述:解析数据的IO converter
 */
@Keep
public class CloudIOConverterFactory extends Converter.Factory {

    /**
     * Shared with ByteArrayConverter in this package.
     */
    static final MediaType sMEDIA_TYPE = MediaType.get("text/plain");
    private Gson gson;

    public static CloudIOConverterFactory create() {
        return create(new GsonBuilder().create());
    }

    public static CloudIOConverterFactory create(Gson gson) {
        return new CloudIOConverterFactory(gson);
    }

    private CloudIOConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (isIOConverter(annotations)) {
            TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
            CloudIOResponseBodyConverter<?> cloudIOResponseBodyConverter = new CloudIOResponseBodyConverter<>(gson, adapter, type);
            return cloudIOResponseBodyConverter;

        }

        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Checks the method annotations, not the parameter ones, so the marker must be placed on
        // the method itself.
        if (isIOConverter(methodAnnotations)) {
            return new ByteArrayConverter();
        }
        return null;
    }

    /**
     * Returns true as soon as one annotation is a CloudIOConverter; an empty array gives false.
     */
    private boolean isIOConverter(Annotation[] annotations) {
        boolean isIOConverter = false;
        for (Annotation annotation : annotations) {
            if (annotation instanceof CloudIOConverter) {
                isIOConverter = true;
                break;
            }
        }
        return isIOConverter;
    }
}
