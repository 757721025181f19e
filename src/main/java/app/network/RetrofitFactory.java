/*
 * Builds a Retrofit instance on top of an OkHttpClient. Caller-supplied interceptors come first,
 * followed by a fixed chain of request interceptors. Timeouts come from config, the TLS context
 * uses the platform's default trust managers, and responses go through a Gson converter with
 * config.baseUrl as the base. context and config must be set before createRetrofit runs; a null
 * config throws NullPointerException at the first timeout call. Each call returns a new Retrofit
 * and does not store it in the retrofit field.
 */
package app.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.oplus.account.netrequest.intercepter.AcNetLoggingInterceptor;
import com.oplus.account.netrequest.intercepter.Code222Interceptor;
import com.oplus.account.netrequest.intercepter.Code301Interceptor;
import com.oplus.account.netrequest.intercepter.CommonInterceptor;
import com.oplus.account.netrequest.intercepter.ContextInterceptor;
import com.oplus.account.netrequest.intercepter.DecryptInterceptor;
import com.oplus.account.netrequest.intercepter.EncryptInterceptor;
import com.oplus.account.netrequest.intercepter.HeaderInterceptor;
import com.oplus.account.netrequest.intercepter.HostChangeInterceptor;
import com.oplus.account.netrequest.intercepter.HostConfigInterceptor;
import com.oplus.account.netrequest.intercepter.ResponseInterceptor;
import com.oplus.account.netrequest.intercepter.RetryInterceptor;
import com.oplus.account.netrequest.intercepter.TimeInterceptor;

import net.gson.a_2;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory {

    /**
     * Passed to each interceptor that takes a context; createRetrofit reads it, but shown code
     * never sets it.
     */
    public Context context;
    /**
     * Extra interceptors that are added before the built-in chain, so they see each request first.
     * Null and empty lists are both skipped.
     */
    public List<Interceptor> interceptors;
    public NetworkConfig config;

    /**
     * Holder idiom: the single factory is created when Holder is first accessed.
     */
    public static final class Holder {
        public static final RetrofitFactory instance = new RetrofitFactory();
    }

    public volatile Retrofit retrofit;

    /**
     * Each call builds fresh interceptor instances and a new client. Repeated calls therefore do
     * not share connection pools or interceptor state.
     */
    public final Retrofit createRetrofit() {
        List<Interceptor> interceptors = new ArrayList<>();
        if (this.interceptors != null && this.interceptors.size() > 0) {
            interceptors.addAll(this.interceptors);
        }
        Context context = this.context;
        ContextInterceptor contextInterceptor = new ContextInterceptor();
        contextInterceptor.context =context;
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        Object listeners = HostConfigInterceptor.listeners;
        Context context2 = this.context;
        HostConfigInterceptor hostConfigInterceptor = new HostConfigInterceptor();
        hostConfigInterceptor.context =context2;
        ResponseInterceptor responseInterceptor = new ResponseInterceptor();
        Context context3 = this.context;
        Code301Interceptor code301Interceptor = new Code301Interceptor();
        code301Interceptor.context = context3;
        Gson gson = new Gson();
        HostChangeInterceptor hostChangeInterceptor = new HostChangeInterceptor();
        TimeInterceptor timeInterceptor = new TimeInterceptor();
        CommonInterceptor commonInterceptor = new CommonInterceptor();
        Object defaultLog = AcNetLoggingInterceptor.defaultLogger;
        LogSink logSink = new LogSink();
        AcNetLoggingInterceptor acNetLoggingInterceptor = new AcNetLoggingInterceptor(logSink);
        AcNetLoggingInterceptor.Level level = AcNetLoggingInterceptor.Level.BODY;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        } else {
            acNetLoggingInterceptor.level = level;
            Context context4 = this.context;
            Code222Interceptor code222Interceptor = new Code222Interceptor();
            code222Interceptor.context = context4;
            Context context5 = this.context;
            EncryptInterceptor encryptInterceptor = new EncryptInterceptor();
            encryptInterceptor.context = context5;
            DecryptInterceptor decryptInterceptor = new DecryptInterceptor();
            RetryInterceptor retryInterceptor = new RetryInterceptor();
            // OkHttp calls application interceptors in the order they are added and sees responses
            // in reverse order. The logging interceptor therefore sees a request before the
            // Code222, Encrypt, Decrypt and Retry interceptors act on it, and sees the response
            // after they return.
            interceptors.add(contextInterceptor);
            interceptors.add(headerInterceptor);
            interceptors.add(hostConfigInterceptor);
            interceptors.add(responseInterceptor);
            interceptors.add(code301Interceptor);
            interceptors.add(hostChangeInterceptor);
            interceptors.add(timeInterceptor);
            interceptors.add(commonInterceptor);
            interceptors.add(acNetLoggingInterceptor);
            interceptors.add(code222Interceptor);
            interceptors.add(encryptInterceptor);
            interceptors.add(decryptInterceptor);
            interceptors.add(retryInterceptor);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Values are in seconds, so a connectTimeout of 15 gives 15 s. In OkHttp a value of 0
            // means no timeout.
            builder.connectTimeout((long)this.config.connectTimeout, TimeUnit.SECONDS);
            builder.writeTimeout((long)this.config.writeTimeout, TimeUnit.SECONDS);
            builder.readTimeout((long)this.config.readTimeout, TimeUnit.SECONDS);

            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, new SecureRandom());
                // The first trust manager is cast to X509TrustManager because OkHttp needs it
                // alongside the socket factory. Any other type would throw ClassCastException
                // here.
                builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager)trustManagers[0]);
            } catch (NoSuchAlgorithmException e) {
                // The three checked setup exceptions are rethrown unchecked, so createRetrofit
                // declares none and a TLS setup failure reaches the caller.
                throw new RuntimeException(e);
            } catch (KeyManagementException e) {
                throw new RuntimeException(e);
            } catch (KeyStoreException e) {
                throw new RuntimeException(e);
            }

            Iterator<Interceptor> iterator = interceptors.iterator();

            while(iterator.hasNext()) {
                Interceptor interceptor = iterator.next();
                // addInterceptor registers application-level interceptors, which run once per call
                // rather than once per network hop.
                builder.addInterceptor(interceptor);
            }

            OkHttpClient client = builder.build();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.i = false;
            Gson gson1 = gsonBuilder.a();
            a_2 gsonConverterFactory = new a_2();
            gsonConverterFactory.a = gson1;
            retrofitBuilder.b(gsonConverterFactory);
            retrofitBuilder.c(config.baseUrl);
            retrofitBuilder.e(client);
            Retrofit retrofit = retrofitBuilder.d();
            return retrofit;
        }
    }
}
