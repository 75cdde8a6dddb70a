/*
 * Fetches the BES fund portfolio from the server named by getFiba in appConfig and passes the
 * parsed BesFonPortfolio to a TaskHandler. The request envelope carries a random id, the
 * GetPortfolio method and the account manager's BES-fund request object under params.requestData.
 * getRequestParam sends its JSON text. handleResponse differs from the sibling tasks in reading
 * the error flag and message straight off the model, not from a result block.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.BesFonPortfolio;
import com.evrozo.osmanli.be.response.BesFonPortfolioResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class BesFunPortfolioTask extends HttpRequestTask<BesFonPortfolioResponse> {
    public BesFunPortfolioTask(Context context, TaskHandler<BesFonPortfolioResponse> taskHandler) {
        super(context, new BesFonPortfolioResponse(), taskHandler);
    }

    @Override
    protected RequestContentType getRequestContentType() {
        return RequestContentType.json;
    }

    @Override
    public JSONObject getRequestJsonObject() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", DefaultApplication.getRandomNumber());
            jsonObject.put("method","GetPortfolio");
            // This task nests the account manager's BES-fund request object, not the
            // getJSONRequest object the other tasks use.
            JSONObject jsonRequest = AccountManager.getInstance().getBesFunJSONRequest();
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
        return DefaultApplication.appConfig.getServers().getFiba();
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
        // 60 * 1000 gives 60000, the same as the other fund and portfolio requests.
        return 60 * 1000;
    }

    @Override
    protected boolean isLogActive() {
        return true;
    }

    @Override
    protected void handleResponse(BesFonPortfolioResponse response) {
        Gson gson = new Gson();
        response.besFonPortfolio = gson.fromJson(response.getResponseData(), BesFonPortfolio.class);
        if (response.besFonPortfolio != null) {
            // errFlag is a boxed Boolean here. A null value, meaning the reply had no flag, counts
            // as success just like false, and only true copies errMsg into the description.
            Boolean baseResponseError = response.besFonPortfolio.errFlag;
            if (baseResponseError != null && baseResponseError) {
                response.setStatus(ResponseStatus.UNSUCCESSFUL);
                response.setDescription(response.besFonPortfolio.errMsg);
            }
        } else {
            // A null model, which Gson gives for empty response data, is the one case that falls
            // back to the default error string.
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(ResourceLookup.getString(R.string.str_error_default_message));
        }
        // The handler receives the response on success and failure alike.
        taskHandler.onTaskComplete(response);

    }
}
