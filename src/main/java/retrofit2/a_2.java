package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import http.StreamingAnnotation;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class a_2 extends Converter.Factory {
    public boolean a = true;

    public static final class c_2 implements Converter<ResponseBody, ResponseBody> {
        public static final c_2 a;

        static {
            c_2 instance = new c_2();
            a = instance;
        }

        @Override
        public ResponseBody convert(ResponseBody body) {
            return body;
        }
    }

    public static final class b_2 implements Converter<RequestBody, RequestBody> {
        public static final b_2 a;

        static {
            b_2 instance = new b_2();
            a = instance;
        }

        @Override
        public RequestBody convert(RequestBody body) {
            return body;
        }
    }

    public static final class d_2 implements Converter<Object, String> {
        public static final d_2 a;

        static {
            d_2 instance = new d_2();
            a = instance;
        }

        @Override
        public String convert(Object obj) {
            return obj.toString();
        }
    }

    public static final class e_2 implements Converter<ResponseBody, kotlin.o_2> {
        public static final e_2 a;

        static {
            e_2 instance = new e_2();
            a = instance;
        }

        @Override
        public kotlin.o_2 convert(ResponseBody body) {
            body.close();
            return kotlin.o_2.a;
        }
    }

    public static final class f implements Converter<ResponseBody, Void> {
        public static final f a;

        static {
            f instance = new f();
            a = instance;
        }

        @Override
        public Void convert(ResponseBody body) {
            body.close();
            return null;
        }
    }

    public a_2() {
    }

    @Override
    @Nullable
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return RequestBody.class.isAssignableFrom(b0_2.e(type)) ? b_2.a : null;
    }

    @Override
    @Nullable
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == ResponseBody.class) {
            return b0_2.h(annotations, StreamingAnnotation.class) ? c_2.a : a_3.a;
        }
        if (type == Void.class) {
            return f.a;
        }
        if (this.a) {
            try {
                if (type == kotlin.o_2.class) {
                    return e_2.a;
                }
            } catch (NoClassDefFoundError e) {
                this.a = false;
            }
        }
        return null;
    }

    public static final class a_3 implements Converter<ResponseBody, ResponseBody> {
        public static final a_3 a;

        static {
            a_3 instance = new a_3();
            a = instance;
        }

        @Override
        public ResponseBody convert(ResponseBody body) throws IOException {
            try {
                okio.f buffer = new okio.f();
                body.p().T(buffer);
                okhttp3.s_2 contentType = body.g();
                long contentLength = body.c();
                return new okhttp3.b0_2(contentType, contentLength, buffer);
            } finally {
                body.close();
            }
        }
    }
}
