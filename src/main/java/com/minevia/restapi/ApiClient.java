/*
 * Lazily builds one shared Retrofit instance for the web service base address. It pairs a lenient
 * Gson converter with an OkHttp client whose connect, read and write timeouts are each five
 * minutes.
 */
package com.minevia.restapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static String URL_BASE="https://api-host.example/webservice/";

    private static Retrofit retrofit = null;

    public static Retrofit getClientArrayParse() {

        // Lenient parsing lets Gson accept loosely formed JSON, such as unquoted names or
        // single-quoted strings, instead of failing the call.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.connectTimeout(5, TimeUnit.MINUTES);
        httpClient.readTimeout(5, TimeUnit.MINUTES);
        httpClient.writeTimeout(5, TimeUnit.MINUTES);

        // Only the first call builds the instance and later calls return the cached one, so
        // changing URL_BASE or the timeouts after that first call has no effect on what is
        // returned.
        if (retrofit==null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(URL_BASE)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    // Callbacks run on the main looper, where the screens' views live.
                    .callbackExecutor(new Executor() {
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }

}
