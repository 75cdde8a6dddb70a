/*
 * Implements the PDF download with Retrofit. The injected Retrofit instance builds the service map
 * once, and each downloadPdf call enqueues an asynchronous GET. Each outcome reaches the listener
 * as one ServiceResult. A 2xx response yields the body bytes, any other status an HttpException,
 * and a failed network call or body read yields the thrown error.
 */
package com.evrozo.mobile.uiframework.service;

import com.evrozo.mobile.framework.service.ServiceResult;
import com.evrozo.mobile.framework.service.ServiceResultListener;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MtxUIFrameworkServiceRepositoryImpl implements MtxUIFrameworkServiceRepository {

    private MtxUIFrameworkServiceMap serviceMap;

    @Inject
    public MtxUIFrameworkServiceRepositoryImpl(
            @Named("DEFAULT_RETROFIT") Retrofit retrofit) {

        serviceMap = retrofit.create(MtxUIFrameworkServiceMap.class);
    }

    @Override
    public void downloadPdf(String url, ServiceResultListener<byte[]> resultListener) {

        Call<ResponseBody> call = serviceMap.downloadFile(url);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    try {
                        // bytes() reads the whole body into memory; a null body or a failed read
                        // is caught below and reported as an error result.
                        resultListener.onServiceResult(new ServiceResult<>(response.body().bytes()));
                    } catch (Exception ex) {
                        resultListener.onServiceResult(new ServiceResult<>(ex));
                    }
                } else {

                    resultListener.onServiceResult(new ServiceResult<>(new HttpException(response)));
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {

                // Network errors and cancellation arrive here instead of in onResponse.
                resultListener.onServiceResult(new ServiceResult<>(throwable));
            }
        });
    }
}
