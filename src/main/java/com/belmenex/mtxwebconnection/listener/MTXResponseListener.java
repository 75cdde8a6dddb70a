/*
 * Callback contract that receives a request type together with its parsed response object.
 */
package com.belmenex.mtxwebconnection.listener;

import com.belmenex.mtxwebconnection.classes.MTXRequestType;

public interface MTXResponseListener {
    void onMTXConnectionResponse(MTXRequestType type, Object varResponse);
}
