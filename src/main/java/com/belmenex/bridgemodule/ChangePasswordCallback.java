/*
 * Handles the Retrofit outcome of a password change. Each response is passed to
 * ResponseHelper.handleResponse with a new ChangePasswordTokenListener, and each transport failure
 * goes to handleError; both report to the listener given at construction.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChangePasswordCallback implements Callback<BaseResponse> {

    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    /**
     * The old, new and confirmation passwords and the password type are held as given, with no
     * checks, so ChangePasswordTokenListener.resend can submit the identical change again.
     */
    final String oldPassword;
    final String newPassword;
    final String confirmPassword;
    final String passwordType;

    ChangePasswordCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, String oldPassword, String newPassword, String confirmPassword, String passwordType) {
        this.helper = helper;
        this.listener = listener;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.passwordType = passwordType;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        ResponseHelper.handleResponse(response, listener, new ChangePasswordTokenListener(this));
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }
}
