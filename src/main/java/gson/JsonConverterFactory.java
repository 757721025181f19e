/*
 * A Retrofit converter factory backed by the gson field, which must be set before Retrofit asks it
 * for converters. Response bodies go to a BodyConverter built with that Gson and the target type.
 * Request bodies get a JsonRequestBodyConverter holding the same Gson and an adapter obtained for
 * the parameter type.
 */
package gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import reflect.JsonTypeToken;

import response.BodyConverter;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {
    public Gson gson;

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit){
        return new BodyConverter(1, gson, type);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Converter<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
            Retrofit retrofit){
        JsonTypeToken typeToken = JsonTypeToken.get(type);
        TypeAdapter adapter = gson.f(typeToken);
        JsonRequestBodyConverter converter = new JsonRequestBodyConverter<>();
        converter.gson = gson;
        converter.adapter = adapter;
        return converter;
    }
}
