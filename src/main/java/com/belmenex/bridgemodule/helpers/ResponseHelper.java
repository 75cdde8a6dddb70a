/*
 * Turns Retrofit responses and throwables into calls on an MTXBridgeListener. handleResponse first
 * runs checkError for HTTP failures and empty bodies, then inspects the body's result object. A
 * failed result is routed by its code to a session reset, an EventBus event, a typed error, or a
 * background token refresh. A successful result goes through the inner listener. Token refresh
 * runs on a cached thread pool under one static lock, which also guards lastRefreshTime, so
 * concurrent session expiries are handled one at a time.
 */
package com.belmenex.bridgemodule.helpers;

import android.util.Log;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.BridgeInnerListener;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.MTXBridgeResult;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.exceptions.AccountExpiredError;
import com.belmenex.bridgemodule.exceptions.NoNetworkError;
import com.belmenex.bridgemodule.exceptions.NullResponseError;
import com.belmenex.bridgemodule.exceptions.PasswordChangeError;
import com.belmenex.bridgemodule.exceptions.RequestError;
import com.belmenex.bridgemodule.exceptions.ServiceMessageError;
import com.belmenex.bridgemodule.exceptions.UnknownError;
import com.belmenex.bridgemodule.exceptions._404NotFoundError;
import com.belmenex.bridgemodule.exceptions._500ServerError;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.MissingParameterEvent;
import com.belmenex.bridgemodule.models.response.SessionTerminatedEvent;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class ResponseHelper {

	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private static final Object lock = new Object();
	/**
	 * Epoch millis of the last refresh attempt, read and written only under lock. Its start value
	 * of 0 means the first expiry can never trip the ten-second guard.
	 */
	private static long lastRefreshTime = 0L;

	/**
	 * A ServiceMessageError passes through unchanged, an UnknownHostException becomes a
	 * NoNetworkError, and anything else is wrapped in an UnknownError.
	 */
	private static RequestError toRequestError(Throwable e) {
		if (e instanceof ServiceMessageError) {
			return (ServiceMessageError) e;
		}
		else if (e instanceof UnknownHostException) {
			return new NoNetworkError(e);
		}
		else {
			return new UnknownError(e);
		}
	}

	private static void handleSessionExpiry(MTXBridgeManager bridgeManager, BridgeTokenAwareInnerListener innerListener) {
		// The key is read before taking the lock, so a waiting thread can tell whether the key
		// changed while it waited.
		String oldKey = bridgeManager.getSessionKey();
		synchronized (lock) {
			// Session key changed while waiting for the lock: just resend the request
			if (!oldKey.equals(bridgeManager.getSessionKey())) {
				innerListener.resend();
				return;
			}

			// A second expiry within 10 seconds of the last refresh ends the session instead of
			// refreshing again. For example, a refresh at 100000 and an expiry at 105000 give
			// 110000 > 105000, so the session is terminated.
			if(lastRefreshTime + 10000 > Calendar.getInstance().getTimeInMillis()){
				bridgeManager.reset(LoginType.KURUM);
				EventBus.getDefault().post(new SessionTerminatedEvent());
				return;
			}

			EnumExchangeID exchangeIdIseShares = EnumExchangeID.ISE_Shares;
			String orgSharesUserId = bridgeManager.findExchangeAccountId(exchangeIdIseShares.getStringValue());
			// "0" stands for no account here. The futures account is only looked up when
			// isTokenRefreshViop is set or no shares account exists.
			String orgFuturesUserId = "0";
			if (bridgeManager.isTokenRefreshViop() || "0".equals(orgSharesUserId)) {
				orgFuturesUserId = bridgeManager.findExchangeAccountId(EnumExchangeID.ISE_Futures.getStringValue());
			}
			MTXBridgeRequestHelper requestHelper = MTXBridgeRequestHelper.getInstance();
			// Starts true, so with neither account present nothing is requested and the request is
			// simply resent. Any false state or IOException turns it false.
			boolean result = true;
			if (!"0".equals(orgSharesUserId)) {
				try {
					result = requestHelper.requestHashKeySync(exchangeIdIseShares, orgSharesUserId).getState();
				}
				catch (IOException e) {
					Log.e("ResponseHelper", e.getMessage(), e);
					result = false;
				}
			}
			if (!"0".equals(orgFuturesUserId)) {
				try {
					// The &= keeps an earlier shares failure, so both refreshes must succeed for a
					// resend.
					result &= requestHelper.requestHashKeySync(EnumExchangeID.ISE_Futures, orgFuturesUserId).getState();
				}
				catch (IOException e) {
					Log.e("ResponseHelper", e.getMessage(), e);
					result = false;
				}
			}
			// Stamped whether or not the refresh succeeded, which arms the ten-second guard for
			// the next expiry.
			lastRefreshTime = Calendar.getInstance().getTimeInMillis();
			if (result) {
				innerListener.resend();
			}
			else {
				bridgeManager.reset(LoginType.KURUM);
				EventBus.getDefault().post(new SessionTerminatedEvent());
			}
		}
	}

	/**
	 * Returns null only for a successful response with a body; callers treat null as "no error".
	 */
	public static <R> RequestError checkError(Response<R> response){
		RequestError error = null;
		if (!response.isSuccessful()) {
			switch (response.code()) {
				case 404:
					error = new _404NotFoundError(response);
					break;
				case 500:
					error = new _500ServerError(response);
					break;
				default:
					error = new UnknownError(response);
			}
		}
		else if (response.body() == null ) {
			error = new NullResponseError(response);
		}
		return error;
	}

	private static <SR extends BaseResponse, LR> void retryAfterTokenRefresh(BridgeTokenAwareInnerListener<SR, LR> innerListener) {
		MTXBridgeManager bridgeManager = MTXBridgeManager.getInstance();
		// Runs off the calling thread because handleSessionExpiry makes blocking sync requests and
		// may wait on the lock.
		executor.execute(()->handleSessionExpiry(bridgeManager, innerListener));
	}

	public static <R> void handleError(Throwable e, MTXBridgeListener<R> listener){
		RequestError requestError = toRequestError(e);
		listener.onError(requestError);
	}

	public static <SR extends BaseResponse, LR> void handleResponse(Response<SR> response,
																	MTXBridgeListener<LR> listener, BridgeInnerListener<SR, LR> innerListener) {
		// HTTP-level failures and null bodies reach onError before the body is examined.
		RequestError error = checkError(response);
		if (error != null){
			listener.onError(error);
			return;
		}
		SR responseBody = response.body();
		// With no inner listener, the raw body is handed over through an unchecked cast, so SR
		// must in practice be an LR.
		if (innerListener == null){
			listener.onSuccess((LR)responseBody);
			return;
		}
		// When there is no nested result, the body itself serves as the result, as the assignment
		// shows BaseResponse is an MTXBridgeResult. The checks below then read the body's own
		// state and code.
		MTXBridgeResult result = responseBody.getResult();
		if (result == null) {
			responseBody.setResult(responseBody);
			result = responseBody;
		}
		MTXBridgeManager bridgeManager = MTXBridgeManager.getInstance();
		// Recorded before the state check, so failed results also update the request time for
		// their message type.
		bridgeManager.setRequestTime(result.getMsgType());
		if (!result.getState()) {
			// For codes 2007 and 1900 the listener gets no callback; only an EventBus event is
			// posted. The same holds for code 3401.
			if (result.getCode() == 2007) {
				bridgeManager.reset(LoginType.KURUM);
				EventBus.getDefault().post(new SessionTerminatedEvent());
			}
			else if (result.getCode() == 1900) {
				EventBus.getDefault().post(new MissingParameterEvent());
			} else if (result.getCode() == 3002) {
				listener.onError(new PasswordChangeError(result.getDescription(), response));
			}
			else if (result.getCode() == 10120) {
				listener.onError(new AccountExpiredError(result.getDescription(), response));
			}
			else if (result.getCode() == 3401) {
				// A retry needs both a listener that can resend and token refresh being available.
				// Otherwise 3401 ends the session just as 2007 does.
				if (innerListener instanceof BridgeTokenAwareInnerListener && bridgeManager.isTokenRefreshAvailable()) {
					retryAfterTokenRefresh((BridgeTokenAwareInnerListener) innerListener);
				}
				else {
					bridgeManager.reset(LoginType.KURUM);
					EventBus.getDefault().post(new SessionTerminatedEvent());
				}
			}
			else {
				listener.onError(new ServiceMessageError(result.getDescription(), response));
			}
		}
		else {
			LR res = innerListener.onServiceResponseArrived(responseBody);
			// A null from the inner listener means the listener receives no callback at all.
			if (res != null) {
				listener.onSuccess(res);
			}
		}
	}
}
