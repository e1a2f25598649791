/*
 * Declares three POST endpoints, resolved against the Retrofit base URL. Each one sends a Gson
 * JsonObject as the raw request body. sendOtp and verifyOtp both parse the reply into VerifyOtp,
 * and register parses it into RegisterResponse.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.RetrofitConfiguration;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.VerifyOtp;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.registeration.RegisterResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {

    @POST("sendOtp")
    Call<VerifyOtp> sendOtp(@Body JsonObject jsonObject);

    @POST("verifyOtp")
    Call<VerifyOtp> verifyOtp(@Body JsonObject jsonObject);

    @POST("register")
    Call<RegisterResponse> register(@Body JsonObject jsonObject);

}
