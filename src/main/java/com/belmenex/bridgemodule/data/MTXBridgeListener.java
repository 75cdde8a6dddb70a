/*
 * Result callback for a bridge request: onSuccess receives the typed value, onError receives a
 * RequestError.
 */
package com.belmenex.bridgemodule.data;

import com.belmenex.bridgemodule.exceptions.RequestError;

public interface MTXBridgeListener<W>
{

    void onSuccess(W value);

    void onError(RequestError error);
}
