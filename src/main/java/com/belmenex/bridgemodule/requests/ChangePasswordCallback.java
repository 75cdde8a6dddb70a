/*
 * Receives the change-password call's outcome and routes it through ResponseHelper to the caller's
 * listener. It keeps the current and new passwords and the login type: the token listener needs
 * the new password and login type to update MTXBridgeManager, and it needs all of them to resend.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChangePasswordCallback implements Callback<BaseResponse> {

    final ChangePasswordRequests request;
    final MTXBridgeListener<BaseResponse> listener;
    final String password;
    final String newPassword;
    /**
     * Decides in the token listener whether the KURUM password or the other stored password is
     * updated.
     */
    final LoginType loginType;

    ChangePasswordCallback(ChangePasswordRequests request, MTXBridgeListener<BaseResponse> listener, String password, String newPassword, LoginType loginType) {
        this.request = request;
        this.listener = listener;
        this.password = password;
        this.newPassword = newPassword;
        this.loginType = loginType;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        ResponseHelper.handleResponse(response, listener, new ChangePasswordTokenListener(this));
    }

}
