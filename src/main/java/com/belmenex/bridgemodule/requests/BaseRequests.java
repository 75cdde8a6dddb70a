/*
 * Base for the request classes; it builds a Retrofit proxy for a service interface from the
 * Retrofit instance that BridgeRetrofitInstanceManager supplies for the given URL.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.BridgeRetrofitInstanceManager;

import retrofit2.Retrofit;

public abstract class BaseRequests {


    protected <W> W getRetrofitInterface(Class<W> serviceClass, String serviceURL) {

        Retrofit retrofit = BridgeRetrofitInstanceManager.INSTANCE.getRetrofit(serviceURL);
        return retrofit.create(serviceClass);

    }

}
