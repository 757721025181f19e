/*
 * Decodes a response body into the requested type by streaming its characters through a Gson
 * TypeAdapter, and rejects bodies that have content after the first JSON value.
 */
package com.heytap.cloudkit.libcommon.netrequest.converter;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import com.google.gson.stream.JsonReader;

import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Converter;

@Keep
public class CloudIOResponseBodyConverter<T> implements Converter<ResponseBody, T> {

  private static final String TAG="CloudGsonResponseBodyConverter";
  private final TypeAdapter<T> adapter;
  private Gson gson;
  private Type type;
  public CloudIOResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
      this.gson = gson;
    this.adapter = adapter;
    this.type=type;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    try{
      Gson gson = this.gson;
      // 复用响应体已创建的字符流，没有则按响应的编码新建
      JsonReader jsonReader = gson.newJsonReader(value.charStream());

      // Unlike CloudGsonResponseBodyConverter, read errors are not caught and reach the caller.
      T result = adapter.read(jsonReader);
      // A body such as {"a":1} {"b":2} yields the first object and then finds more tokens, so it
      // fails with an exception instead of silently dropping the rest.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      // Closes the body whether decoding succeeds or throws.
      value.close();
    }

  }
}
