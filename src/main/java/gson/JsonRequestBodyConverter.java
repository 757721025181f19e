package gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.g_2;

import retrofit2.Converter;

import stream.JsonTextWriter;

public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    /**
     * The charset declared in the media type matches the UTF_8 writer used in convert.
     */
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.a_2.b("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public Gson gson;
    public TypeAdapter<T> adapter;

    @Override
    public RequestBody convert( T value ) throws IOException {
        Buffer buffer = new Buffer();

        Writer writer = new OutputStreamWriter(new g_2(buffer), UTF_8);

        JsonTextWriter jsonWriter = gson.h(writer);

        // 将对象写入输出缓冲区
        adapter.c(jsonWriter, value);
        // Closing makes the buffered OutputStreamWriter flush into buffer. Reading the bytes
        // before this could miss output.
        jsonWriter.close();

        // 构造请求体
        byte[] bytes = buffer.x0(buffer.b);
        return RequestBody.create(JSON_MEDIA_TYPE, bytes);
    }
}
