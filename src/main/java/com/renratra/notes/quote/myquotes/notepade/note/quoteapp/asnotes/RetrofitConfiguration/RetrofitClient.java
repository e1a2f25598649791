/*
 * Builds Retrofit clients that point at Global.serverURL. Each client uses a Gson that writes
 * nulls and an OkHttp client with timeouts, a TLS connection spec and platform certificate checks.
 * callRetrofit runs a call asynchronously and turns each result into a single ResponseListener
 * callback, either success with the body or failure with a code and a message.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.RetrofitConfiguration;

import android.content.Context;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.ResponseListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static String TAG = "RetrofitClient";

    /**
     * Restricts connections to OkHttp's modern TLS spec but keeps every cipher suite and TLS
     * version the socket has enabled.
     */
    private static final ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .allEnabledCipherSuites()
            .allEnabledTlsVersions()
            .supportsTlsExtensions(true)
            .build();

    public static Retrofit getRetrofit() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // With serializeNulls, null fields are written as explicit JSON nulls instead of being
        // left out.
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        // A new Gson, OkHttp client and Retrofit instance are built on every call, and nothing is
        // cached.
        return new Retrofit.Builder().baseUrl(Global.serverURL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getOkHttpClientBuilder().build())
                .build();
    }

    public static OkHttpClient.Builder getOkHttpClientBuilder() {


        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            // Validate server certificates against the platform trust store
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the platform's default trusted
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            builder.connectTimeout(Global.DURATION_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
            builder.readTimeout(Global.DURATION_READ_TIMEOUT, TimeUnit.MILLISECONDS);
            builder.writeTimeout(Global.DURATION_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);

            builder.connectionSpecs(Collections.singletonList(spec));
            // The first trust manager is cast to X509TrustManager, which OkHttp needs alongside
            // the socket factory.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".getOkHttpClientBuilder()", e);
        }
        // If any step above throws, the builder comes back only partly configured; for example,
        // when SSL setup fails, no timeouts or connection spec are set.
        return builder;
    }

    public static <T> void callRetrofit(Context context, Call<T> call, ResponseListener responseListener) {

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {

                try {
                    // Only an exact 200 counts as success, so a 201 goes to onResponseFailed(201,
                    // something_went_wrong). A 200 with an empty body passes a null body to
                    // onResponseSuccess.
                    if (response.code() == 200) {

                        responseListener.onResponseSuccess(response.body());
                    } else if (response.code() == 500) {
                        // For a 500, the HTTP reason phrase is passed on instead of the generic
                        // string.
                        responseListener.onResponseFailed(response.code(), response.message());
                    } else {
                        responseListener.onResponseFailed(response.code(), context.getResources().getString(R.string.something_went_wrong));
                    }
                } catch (Exception e) {
                    // Exceptions thrown inside the listener are caught and reported here and are
                    // not passed on to the caller.
                    Global.sendExceptionToFirebase(TAG + ".callRetrofit().onResponse", e);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        // Failures where no HTTP response arrived use code 0. A timeout gets a
                        // localised message, and any other error uses the throwable's own message,
                        // which may be null.
                        responseListener.onResponseFailed(0, context.getResources().getString(R.string.error_socket_time_out));
                    } else {
                        responseListener.onResponseFailed(0, t.getLocalizedMessage());
                    }
                } catch (Exception e) {
                    Global.sendExceptionToFirebase(TAG + "..callRetrofit().onFailure", e);
                }
            }
        });
    }

}
