package com.lib.request.services

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import okhttp3.ResponseBody

interface NodeService {

    /**
     * Resolve url dynamically
     */
    @GET
    fun fetchUrl(@Url url: String): Call<ResponseBody>

    /**
     * Resolve url dynamically, streamed version
     */
    @Streaming
    @GET
    fun fetchUrlStreamed(@Url url: String): Call<ResponseBody>

    /**
     * Request with type and version query parameters
     */
    @GET(".")
    fun fetchByTypeVersion(
        @Query("type") type: String,
        @Query("version") version: String
    ): Call<ResponseBody>
}
