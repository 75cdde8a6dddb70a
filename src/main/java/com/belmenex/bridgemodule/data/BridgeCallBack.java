/*
 * Retrofit callback that adds onPreResponse, which takes the same body type T.
 */
package com.belmenex.bridgemodule.data;

import retrofit2.Callback;

public interface BridgeCallBack<T> extends Callback<T>
{
    void onPreResponse(T t);
}
