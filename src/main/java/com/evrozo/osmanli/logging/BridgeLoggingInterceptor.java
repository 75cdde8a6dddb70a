/*
 * Logs bridge HTTP traffic through LogUtils.i. It reports the Username and Password parameters to
 * the parent class as secure data keys. It also skips form requests whose first field carries one
 * of four fixed codes.
 */
package com.evrozo.osmanli.logging;

import com.solrera.internal.mtxutil.LogUtils;
import com.belmenex.bridgemodule.MtxBridgeLoggingInterceptor;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class BridgeLoggingInterceptor extends MtxBridgeLoggingInterceptor {
    @Override
    public void log(String message) {
        LogUtils.i(message);
    }

    @Override
    protected String[] getSecureDataParameterKeys() {
        // These keys are handed to MtxBridgeLoggingInterceptor as the secure data parameter names;
        // Password alone is used in DumrulLoggingInterceptor.
        return new String[]{"Username", "Password"};
    }

    @Override
    protected boolean willIntercept(Request request) {
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            if (formBody.size() > 0) {
                // Only the first form field is checked, by its encoded value; a first value of
                // "C1" returns false, while "C2" returns true. An empty form or a non-form body
                // falls through to the parent's decision.
                String operatorCode = formBody.encodedValue(0);
                return !"x".equals(operatorCode) && !"C5".equals(operatorCode) && !"C1".equals(operatorCode) && !"N2".equals(operatorCode);

            }
        }
        return super.willIntercept(request);
    }
}
