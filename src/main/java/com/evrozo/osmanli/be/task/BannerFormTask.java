/*
 * Sends a name, surname, email and phone, tagged with the selected banner's UTM source, to the
 * Borsadirect server from appConfig, and passes the parsed BannerFormModel reply to a TaskHandler.
 * The constructor stores the four values. getRequestJsonObject adds the UTM source and fixed
 * application and OS tags, nests them under params.requestData beside a random id and the method
 * name, and getRequestParam sends that JSON text. handleResponse turns a missing model or result
 * into the default error, and a set errFlag into the server message, before notifying the handler.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.ResponseModels.BannerFormModel;
import com.evrozo.osmanli.be.response.BannerFormResponse;
import com.evrozo.osmanli.be.response.BaseResponseError;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerFormTask extends HttpRequestTask<BannerFormResponse> {
    /**
     * These fields are set once in the constructor and read only when the request body is built.
     */
    String name,surname,email,phone;
    public BannerFormTask(Context context, TaskHandler<BannerFormResponse> taskHandler, String name,String surname,String email,String phone) {
        super(context, new BannerFormResponse(), taskHandler);
        this.name=name;
        this.surname=surname;
        this.email=email;
        this.phone=phone;
    }

    @Override
    protected RequestContentType getRequestContentType() {
        return RequestContentType.json;
    }

    @Override
    public JSONObject getRequestJsonObject() {
        String utmSource="";
        try{
            // selectedBannerIndex is one-based, and 0 means no banner. Index 3 reads list element
            // 2, while 0 or a negative value leaves utmSource empty.
            if(DefaultApplication.selectedBannerIndex>0)
            {
                utmSource=DefaultApplication.appConfig.getBanners().getList().get(DefaultApplication.selectedBannerIndex-1).getBannerUTM();
            }
        }
        catch (Exception e)
        {

        }
        // Any failure in the lookup above, such as an index past the end of the list or missing
        // banner config, is swallowed, and the request goes out with an empty utmSource.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", DefaultApplication.getRandomNumber());
            jsonObject.put("method","createZohoUser");
            JSONObject jsonRequest =new JSONObject();
            jsonRequest.put("Name",name);
            jsonRequest.put("SurName",surname);
            jsonRequest.put("Email",email);
            jsonRequest.put("Phone",phone);
            jsonRequest.put("utmSource",utmSource);
            // ApplicationID and OperatingSystem are constants, so every submission from this task
            // carries the same two tags.
            jsonRequest.put("ApplicationID","EXAMPLEAPP");
            jsonRequest.put("OperatingSystem","Android");
            JSONObject jsonRequestData = new JSONObject();
            jsonRequestData.put("requestData", jsonRequest);
            jsonObject.put("params", jsonRequestData);
            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    protected String getRequestParam() throws UnsupportedEncodingException {
        return getRequestJsonObject().toString();
    }

    @Override
    protected String getServiceUrl() {
        return DefaultApplication.appConfig.getServers().getBorsadirect();
    }

    @Override
    protected String getRequestEncoding() {
        return "UTF-8";
    }

    @Override
    protected String getResponseEncoding() {
        return "UTF-8";
    }

    @Override
    protected int getTimeout() {
        // 20 * 1000 gives 20000, a third of the 60000 used by the fund tasks.
        return 20 * 1000;
    }

    @Override
    protected boolean isLogActive() {
        return true;
    }

    @Override
    protected void handleResponse(BannerFormResponse response) {
        Gson gson = new Gson();
        response.bannerFormModel = gson.fromJson(response.getResponseData(), BannerFormModel.class);
        // Unlike most sibling tasks, this one guards a null parse result and treats it like a
        // missing result block. Gson returns null for empty input.
        BaseResponseError baseResponseError = response.bannerFormModel == null ? null : response.bannerFormModel.result;
        if (baseResponseError == null) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(ResourceLookup.getString(R.string.str_error_default_message));
        } else {
            if (baseResponseError.errFlag) {
                response.setStatus(ResponseStatus.UNSUCCESSFUL);
                response.setDescription(response.bannerFormModel.result.errMsg);
            }
        }
        // The handler is called on every path, success included, and callers tell the outcomes
        // apart by the status.
        taskHandler.onTaskComplete(response);

    }
}
