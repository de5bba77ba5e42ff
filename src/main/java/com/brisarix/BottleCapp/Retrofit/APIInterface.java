/*
 * Retrofit calls for creating and reading customer profiles. Both POST to "./", which resolves
 * against the Retrofit base URL, so they share one endpoint and differ only in body and headers.
 */
package com.brisarix.BottleCapp.Retrofit;

import com.brisarix.BottleCapp.Projo.AuthorizeDotNet.Request.CreateProfile.CreateCustomerProfileAPIRequest;
import com.brisarix.BottleCapp.Projo.AuthorizeDotNet.Response.CreateProfile.CreateCustomerProfileAPIResponse;
import com.brisarix.BottleCapp.Projo.AuthorizeDotNet.Response.GetProfile.GetCustomerProfileAPIResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APIInterface {

    @Headers({"Accept: application/json",
            "Cache-Control: max-age=640000"
    })
    @POST("./")
    Call<CreateCustomerProfileAPIResponse> createCustomerProfile(@Body CreateCustomerProfileAPIRequest createCustomerProfileAPIRequest);

    /**
     * The body goes out as a plain string, so the caller supplies the matching Content-Type header
     * on each call.
     */
    @POST("./")
    Call<GetCustomerProfileAPIResponse> getCustomerProfile(@Header("Content-Type") String contentType, @Body String body);

}
