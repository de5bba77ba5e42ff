package com.brisarix.Lukes.Retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the payment gateway's JSON API. The base URL must end with "/".
 * The client is kept and reused while callers ask for the same base URL.
 */
public class APIClient {

    private static Retrofit retrofit = null;
    private static String retrofitUrl = null;

    public static synchronized Retrofit getClient(String url) {
        if (retrofit == null || !url.equals(retrofitUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitUrl = url;
        }
        return retrofit;
    }
}
