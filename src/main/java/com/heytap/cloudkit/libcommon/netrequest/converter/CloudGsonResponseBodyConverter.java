/*
 * Reads the whole response body as a string and decodes it into the requested type with Gson.
 */
package com.heytap.cloudkit.libcommon.netrequest.converter;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import com.oplus.encryption.cloud.utils.CloudLog;

/**
 * 功能描述:解析converter的输出到data
 */
@Keep
public class CloudGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final String TAG="CloudGsonResponseBodyConverter";
    private Gson gson;
    private Type type;

    public CloudGsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        String response = responseBody.string();
        // Any decoding failure is logged and returned as null rather than thrown, so callers must
        // handle a null result.
        try{
            return gson.fromJson(response, type);
        }catch (Exception e){
            CloudLog.w(TAG,"convert Exception "+e.getMessage());
            return null;
        }finally {
            // Runs on both success and failure, releasing the body.
            responseBody.close();
        }
    }
}
