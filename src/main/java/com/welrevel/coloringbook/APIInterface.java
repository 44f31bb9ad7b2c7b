/*
 * Declares a Retrofit GET call that fetches version information as a raw response body.
 */
package com.welrevel.coloringbook;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface
{
    @GET("api/v1/version?name=ColoringBook&os=Android")
    Call<ResponseBody> getVersion();
}
