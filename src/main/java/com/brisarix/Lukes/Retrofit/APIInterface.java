/*
 * Declares the Retrofit service for two POST calls, both aimed at the base URL itself through the
 * relative path "./". One sends a raw string body with a content type chosen by the caller; the
 * other sends a serialized request object.
 */
package com.brisarix.Lukes.Retrofit;

import com.brisarix.Lukes.Projo.AuthorizeDotNet.Request.CreateProfile.CreateCustomerProfileAPIRequest;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.CreateProfile.CreateCustomerProfileAPIResponse;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.GetProfile.GetCustomerProfileAPIResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APIInterface {
    @POST("./")
    Call<GetCustomerProfileAPIResponse> getCustomerProfile(@Header("Content-Type") String content_type, @Body String body);

    /**
     * Fixed headers ask for a JSON reply and allow caching. Unlike getCustomerProfile, the content
     * type here comes from the body converter, not from a header parameter.
     */
    @Headers({"Accept: application/json",
            "Cache-Control: max-age=640000"})
    @POST("./")
    Call<CreateCustomerProfileAPIResponse> createCustomerProfile(@Body CreateCustomerProfileAPIRequest body);
}
