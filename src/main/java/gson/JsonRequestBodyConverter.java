/*
 * Turns a value into a JSON request body encoded as UTF-8, using the adapter and Gson that the
 * factory assigns.
 */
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

import retrofit2.Converter;

import com.google.gson.stream.JsonWriter;

public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public Gson gson;
    public TypeAdapter<T> adapter;

    @Override
    public RequestBody convert( T value ) throws IOException {
        Buffer buffer = new Buffer();

        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);

        // newJsonWriter carries the Gson instance's output settings, such as null serialisation
        // and pretty printing, into this writer.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);

        // 将对象写入输出缓冲区
        adapter.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter into the buffer; reading before this could miss
        // bytes it still holds.
        jsonWriter.close();

        // 构造请求体
        byte[] bytes = buffer.readByteArray(buffer.size());
        // The whole buffer is read, so the body holds exactly the serialised bytes with the JSON
        // media type.
        return RequestBody.create(JSON_MEDIA_TYPE, bytes);
    }
}
