/*
 * Gives Retrofit the converters that need no serializer. RequestBody and ResponseBody pass
 * through, Void and kotlin.o_2 responses close the body and yield null or kotlin.o_2.a, and every
 * other type gets null, so the next factory is asked. Each converter class is stateless and shared
 * through one INSTANCE. Response bodies are buffered unless the method carries
 * StreamingAnnotation. The factory's only state, checkForKotlinUnit, switches the kotlin.o_2 check
 * off for good once that class fails to load.
 */
package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import http.StreamingAnnotation;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class BuiltInConverters extends Converter.Factory {
    /**
     * Starts true and only turns false when comparing with kotlin.o_2 throws NoClassDefFoundError,
     * so later lookups skip that comparison.
     */
    public boolean checkForKotlinUnit = true;

    public static final class StreamingResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static final StreamingResponseBodyConverter INSTANCE;

        static {
            INSTANCE = new StreamingResponseBodyConverter();
        }

        @Override
        public ResponseBody convert(ResponseBody body) {
            // The same body comes back unread and open, so whoever receives it has to close it.
            return body;
        }
    }

    public static final class RequestBodyConverter implements Converter<RequestBody, RequestBody> {
        public static final RequestBodyConverter INSTANCE;

        static {
            INSTANCE = new RequestBodyConverter();
        }

        @Override
        public RequestBody convert(RequestBody body) {
            return body;
        }
    }

    public static final class ToStringConverter implements Converter<Object, String> {
        public static final ToStringConverter INSTANCE;

        static {
            INSTANCE = new ToStringConverter();
        }

        @Override
        public String convert(Object obj) {
            return obj.toString();
        }
    }

    public static final class UnitResponseBodyConverter implements Converter<ResponseBody, kotlin.o_2> {
        public static final UnitResponseBodyConverter INSTANCE;

        static {
            UnitResponseBodyConverter instance = new UnitResponseBodyConverter();
            INSTANCE = instance;
        }

        @Override
        public kotlin.o_2 convert(ResponseBody body) {
            // Closed at once because the returned value gives no way to close the body later.
            body.close();
            return kotlin.o_2.a;
        }
    }

    public static final class VoidResponseBodyConverter implements Converter<ResponseBody, Void> {
        public static final VoidResponseBodyConverter INSTANCE;

        static {
            VoidResponseBodyConverter instance = new VoidResponseBodyConverter();
            INSTANCE = instance;
        }

        @Override
        public Void convert(ResponseBody body) {
            body.close();
            return null;
        }
    }

    public BuiltInConverters() {
    }

    @Override
    @Nullable
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Accepts RequestBody or any subclass, judged on the class b0_2.e gives for type. Null for
        // anything else lets the next factory try.
        return RequestBody.class.isAssignableFrom(b0_2.e(type)) ? RequestBodyConverter.INSTANCE : null;
    }

    @Override
    @Nullable
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the exact ResponseBody type matches; a subclass falls through the checks below and
        // gets null.
        if (type == ResponseBody.class) {
            return b0_2.h(annotations, StreamingAnnotation.class) ? StreamingResponseBodyConverter.INSTANCE : BufferingResponseBodyConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidResponseBodyConverter.INSTANCE;
        }
        if (this.checkForKotlinUnit) {
            // A missing kotlin.o_2 class shows up as NoClassDefFoundError on this comparison
            // rather than as a mismatch.
            try {
                if (type == kotlin.o_2.class) {
                    return UnitResponseBodyConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError e) {
                this.checkForKotlinUnit = false;
            }
        }
        return null;
    }

    public static final class BufferingResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static final BufferingResponseBodyConverter INSTANCE;

        static {
            BufferingResponseBodyConverter instance = new BufferingResponseBodyConverter();
            INSTANCE = instance;
        }

        @Override
        public ResponseBody convert(ResponseBody body) throws IOException {
            try {
                okio.f buffer = new okio.f();
                body.p().T(buffer);
                okhttp3.s_2 contentType = body.g();
                long contentLength = body.c();
                // The returned body carries body.g() and body.c() with the new buffer. The finally
                // closes the original whether or not body.p().T throws.
                return new okhttp3.b0_2(contentType, contentLength, buffer);
            } finally {
                body.close();
            }
        }
    }
}
