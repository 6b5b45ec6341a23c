/*
 * Declares the POST pull endpoint whose raw response body the repository hands to the mapper; the
 * nested holder backs a shared interface constant.
 */
package com.drarino.gboard;

import okhttp3.ResponseBody;

import retrofit2.http.POST;

public interface PlasetApi {
    @POST("plaset2b/_pull")
    io.reactivex.Single<ResponseBody> getPlaset(@retrofit2.http.Body KapiRequestBody body);

    final class PlasetApiHolder {
        static final PlasetApiHolder instance = new PlasetApiHolder();

        private PlasetApiHolder() { }
    }

    PlasetApiHolder instance = PlasetApiHolder.instance;
}
