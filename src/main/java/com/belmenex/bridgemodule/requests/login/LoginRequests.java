/*
 * Builds and sends the login-related service requests. Each public method gets a parameter map and
 * URL from ParameterMapHelpers for a login type and service code, adds its own fields, and
 * enqueues the call on a LoginRetrofitInterface obtained from BaseRequests. Responses flow back
 * through a Callback into ResponseHelper.handleResponse, whose mapping function or
 * BridgeTokenAwareInnerListener can update shared session state in the MTXBridgeManager singleton.
 * Successful filtered and SMS logins feed applyLoginData, which marks the manager ready for trade;
 * refreshToken reads that flag, and saveIngUser reads values stored by earlier steps.
 */
package com.belmenex.bridgemodule.requests.login;

import androidx.annotation.Nullable;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.MTXBridgeParameters;
import com.belmenex.bridgemodule.data.models.newuser.UserResult;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.helpers.parameter_map.ParameterMapHelpers;
import com.belmenex.bridgemodule.helpers.parameter_map.ReturnType;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;
import com.belmenex.bridgemodule.models.response.PhoneListResponse;
import com.belmenex.bridgemodule.requests.BaseRequests;
import com.belmenex.bridgemodule.retrofit_interfaces.LoginRetrofitInterface;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginRequests extends BaseRequests
{
	/**
	 * Lazily created by getInstance; the private constructor keeps other classes from creating
	 * more instances.
	 */
	private static LoginRequests instance = null;

	private LoginRequests()
	{
	}

	/**
	 * Sends the consent update (service "U0" on KURUM) with fixed ExchangeID and Notification
	 * values. AcceptRiskFormListener then stores the returned session key and can resend through
	 * this method.
	 */
	public void acceptRiskForm(MTXBridgeListener<BaseResponse> listener)
	{
		ReturnType returnValues = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "U0");
		
		returnValues.getParametersMap().put("ExchangeID", "4");
		returnValues.getParametersMap().put("Notification", "IHC:1");
		
		Callback<BaseResponse> acceptRisk = new AcceptRiskFormCallback(this, listener);
		LoginRetrofitInterface retrofitInterface = getRetrofitInterface(LoginRetrofitInterface.class, returnValues.getServiceURL());
		retrofitInterface.updateConsent(returnValues.getParametersMap()).enqueue(acceptRisk);
	}

	/**
	 * Stores a successful login into MTXBridgeManager. For HAVUZ, only the pool session key and
	 * login data are kept. Any other type replaces the main session key, account and customer ids,
	 * account lists, user rights and account items, then splits the accounts by exchange
	 * authorization.
	 */
	final void applyLoginData(LoginType type, MTXBridgeLoginData loginData)
	{
		if(type == LoginType.HAVUZ)
		{
			MTXBridgeManager.getInstance().setHavuzSessionKey(loginData.getResult().getSessionKey());
			MTXBridgeManager.getInstance().setHavuzLoginData(loginData);
		}
		else
		{
			MTXBridgeManager.getInstance().setSessionKey(loginData.getResult().getSessionKey(), true);
			MTXBridgeManager.getInstance().setAccountId(loginData.getDefaultAccount());
			MTXBridgeManager.getInstance().setCustomerId(loginData.getCustomerID());
			MTXBridgeManager.getInstance().setAccountList(loginData.getAccountList());
			MTXBridgeManager.getInstance().setFxAccountList(loginData.getFXAccountList());
			MTXBridgeManager.getInstance().setUserRights(loginData.getUserRights());
			MTXBridgeManager.getInstance().setAccountItems(loginData.getAccountItems());

			// An account authorized for both exchanges ends up in both lists. One authorized for
			// neither is in neither list, though it stays in the full account list.
			ArrayList<String> viopList = new ArrayList<>();
			ArrayList<String> iseList = new ArrayList<>();

			for(String accountId : loginData.getAccountList())
			{
				if(MTXBridgeManager.getInstance().hasExchangeAuthorized(EnumExchangeID.ISE_Futures, accountId))
				{
					viopList.add(accountId);
				}

				if(MTXBridgeManager.getInstance().hasExchangeAuthorized(EnumExchangeID.ISE_Shares, accountId))
				{
					iseList.add(accountId);
				}
			}

			MTXBridgeManager.getInstance().setIseAccountList(iseList);
			MTXBridgeManager.getInstance().setViopAccountList(viopList);
			MTXBridgeManager.getInstance().setLoginData(loginData);
			// Set last, after all other login fields are stored. refreshToken uses this flag to
			// choose between the "L0" and "C6" service codes for KURUM.
			MTXBridgeManager.getInstance().setReadyForTrade(true);
		}
	}

	/**
	 * Requests the account list on the KURUM service using the session key currently held by
	 * MTXBridgeManager, so it has to follow a call that stored one. The flag picks the action
	 * value sent and the post-processing done by AccountListListener.
	 */
	final void fetchAccountList(boolean menkul, MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		ReturnType returnValues = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "A");
		returnValues.getParametersMap().put("AccountID", "0");
		returnValues.getParametersMap().put("ExchangeID", "4");
		String action = menkul ? "GAL:1" : "GAL:2";
		returnValues.getParametersMap().put(MTXBridgeParameters.Param_SMS_Action, action);
		// Read at send time, so a resend after the key changes uses the newer key.
		returnValues.getParametersMap().put("SessionKey", MTXBridgeManager.getInstance().getSessionKey());
		Callback<MTXBridgeLoginData> accountListCallback = new AccountListCallback(this, listener, menkul);
		LoginRetrofitInterface retrofitInterface = getRetrofitInterface(LoginRetrofitInterface.class, returnValues.getServiceURL());
		retrofitInterface.accountList(returnValues.getParametersMap()).enqueue(accountListCallback);
	}

	/**
	 * Shared by loginToHavuz, demoLoginToHavuz and loginToKurum, and sends service "A" for the
	 * given type. The mapping function handed to ResponseHelper.handleResponse runs applyLoginData
	 * and returns the same data object.
	 */
	private void loginWithFilters(LoginType type, String action, String filter, MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		ReturnType returnValues = ParameterMapHelpers.getLoginParameterMapAndUrl(type, "A");
		// Null or empty action and filter values are left out of the map entirely. So loginToHavuz
		// (action "") sends no Action key, while demoLoginToHavuz sends "D".
		if(action != null && !action.isEmpty())
		{
			returnValues.getParametersMap().put("Action", action);
		}

		if(filter != null && !filter.isEmpty())
		{
			returnValues.getParametersMap().put("Filter", filter);
		}

		// Unlike the named callback classes, this callback has no resend listener; it hands
		// ResponseHelper a plain mapping function.
		Callback<MTXBridgeLoginData> callback = new Callback<MTXBridgeLoginData>() {
			private MTXBridgeLoginData applyLogin(LoginType type, MTXBridgeLoginData loginData)
			{
				applyLoginData(type, loginData);
				return loginData;
			}

			public void onFailure(Call<MTXBridgeLoginData> call, Throwable tr)
			{
				ResponseHelper.handleError(tr, listener);
			}

			public void onResponse(Call<MTXBridgeLoginData> call, Response<MTXBridgeLoginData> response)
			{
				ResponseHelper.handleResponse(response, listener, s -> { return this.applyLogin(type, s); });
			}
		};
		LoginRetrofitInterface retrofitInterface = getRetrofitInterface(LoginRetrofitInterface.class, returnValues.getServiceURL());
		retrofitInterface.login(returnValues.getParametersMap()).enqueue(callback);
	}

	/**
	 * Sends an SMS/OTP login and wraps every argument in a LoginWithSmsCallback. This lets
	 * LoginWithSmsListener rebuild the identical request on resend and store the OTP as the
	 * password. The otp must be non-null because its length is read.
	 */
	final void loginWithSms(LoginType type, String otp, String smsAction, String filter, String zipCode,
							String devicePairToken, String sessionKey, MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		ReturnType returnValues = ParameterMapHelpers.getLoginParameterMapAndUrl(type, "A");
		returnValues.getParametersMap().put(MTXBridgeParameters.Param_SMS_Action, smsAction);
		returnValues.getParametersMap().put(MTXBridgeParameters.Param_SMS_OTP, otp);
		// Password is always present: it is empty by default and replaced by the OTP when the OTP
		// is non-empty. For example, a six-character OTP is sent both as the OTP parameter and as
		// Password.
		returnValues.getParametersMap().put("Password", "");
		if(otp.length() > 0)
		{
			returnValues.getParametersMap().put("Password", otp);
		}

		// Each optional value below is added only when it is non-null and non-empty, so callers
		// can pass null or "" to omit it.
		if(filter != null && !filter.isEmpty())
		{
			returnValues.getParametersMap().put("Filter", filter);
		}

		if(zipCode != null && !zipCode.isEmpty())
		{
			returnValues.getParametersMap().put(MTXBridgeParameters.Param_ZipCode, zipCode);
		}

		if(devicePairToken != null && !devicePairToken.isEmpty())
		{
			returnValues.getParametersMap().put("DevicePairToken", devicePairToken);
		}

		if(sessionKey != null && !sessionKey.isEmpty())
		{
			returnValues.getParametersMap().put("SessionKey", sessionKey);
		}

		Callback<MTXBridgeLoginData> callback = new LoginWithSmsCallback(this, listener, type, otp, smsAction,
				filter, zipCode, devicePairToken, sessionKey);
		LoginRetrofitInterface retrofitInterface = getRetrofitInterface(LoginRetrofitInterface.class, returnValues.getServiceURL());
		retrofitInterface.login(returnValues.getParametersMap()).enqueue(callback);
	}

	/**
	 * Creates the single instance on the first call and returns that same instance afterwards.
	 */
	public static LoginRequests getInstance()
	{
		if(instance == null)
		{
			instance = new LoginRequests();
		}

		return instance;
	}

	/**
	 * Demo Havuz Yetkili Hesaplar Listesi
	 * @param listener
	 */
	public void demoLoginToHavuz(MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		// Passes action "D" with an empty filter, so only Action is added to the base request.
		loginWithFilters(LoginType.HAVUZ, "D", "", listener);
	}

	/**
	 * @param tcknAuthorization tcknAuthorization
	 * @param irmApproved Is RM Approved required?
	 * @param phoneNumberSecureKey phone number secure key
	 * @param listener listener
	 */
	public void ingLogin(boolean tcknAuthorization, boolean irmApproved, String phoneNumberSecureKey,
						 MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		// Unlike loginWithFilters, this method always sends Notification and Action, as empty
		// strings when the flags are false. The response is handed on unchanged, with no session
		// state stored.
		ReturnType returnValues = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "A");

		returnValues.getParametersMap().put("ExchangeID", "4");
		returnValues.getParametersMap().put(MTXBridgeParameters.Param_SMS_OTP, phoneNumberSecureKey);
		returnValues.getParametersMap().put("Notification", irmApproved ? "IRM:1" : "");
		returnValues.getParametersMap().put("Action", tcknAuthorization ? "TCKN:1" : "");

		Callback<MTXBridgeLoginData> callback = new Callback<MTXBridgeLoginData>() {
			public void onFailure(Call<MTXBridgeLoginData> call, Throwable tr)
			{
				ResponseHelper.handleError(tr, listener);
			}

			public void onResponse(Call<MTXBridgeLoginData> call, Response<MTXBridgeLoginData> response)
			{
				ResponseHelper.handleResponse(response, listener, s -> s);
			}
		};

		getRetrofitInterface(LoginRetrofitInterface.class, returnValues.getServiceURL())
				.login(returnValues.getParametersMap()).enqueue(callback);
	}

	/**
	 * @param listener listener
	 */
	public void ingMenkulAccountList(MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		// True selects the menkul variant: action "GAL:1" plus balance swapping in
		// AccountListListener.
		fetchAccountList(true, listener);
	}

	/**
	 * @param listener listener
	 */
	public void ingNonMenkulAccountList(MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		// False sends "GAL:2" and leaves balances as the service returned them.
		fetchAccountList(false, listener);
	}

	/**
	 * @param listener listener
	 */
	public void ingNonSecureToken(MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		// Sends placeholder "0" credentials with action "NST:1". NonSecureTokenListener stores a
		// non-empty returned session key and can resend through this method.
		ReturnType returnValues = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "A");

		returnValues.getParametersMap().put("CustomerNo", "0");
		returnValues.getParametersMap().put("Username", "0");
		returnValues.getParametersMap().put("Password", "0");
		returnValues.getParametersMap().put("AccountID", "0");
		returnValues.getParametersMap().put("ExchangeID", "4");
		returnValues.getParametersMap().put("Action", "NST:1");

		Callback<MTXBridgeLoginData> callback = new NonSecureTokenCallback(this, listener);

		getRetrofitInterface(LoginRetrofitInterface.class, returnValues.getServiceURL())
				.login(returnValues.getParametersMap()).enqueue(callback);
	}

	/**
	 * Sends service "L0" for the given type without extra fields and passes the response on
	 * unchanged. Unlike refreshToken, it updates no stored session state.
	 */
	public void loginRefreshByToken(LoginType type, MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		ReturnType returnValues = ParameterMapHelpers.getLoginParameterMapAndUrl(type, "L0");

		Callback<MTXBridgeLoginData> callback = new Callback<MTXBridgeLoginData>() {
			public void onFailure(Call<MTXBridgeLoginData> call, Throwable tr)
			{
				ResponseHelper.handleError(tr, listener);
			}

			public void onResponse(Call<MTXBridgeLoginData> call, Response<MTXBridgeLoginData> response)
			{
				ResponseHelper.handleResponse(response, listener, s -> s);
			}
		};

		getRetrofitInterface(LoginRetrofitInterface.class, returnValues.getServiceURL())
				.login(returnValues.getParametersMap()).enqueue(callback);
	}

	/**
	 * Refesh login by token request for Havuz login type
	 * @param listener
	 */
	public void loginRefreshByTokenToHavuz(MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		loginRefreshByToken(LoginType.HAVUZ, listener);
	}

	/**
	 * Refesh login by token request for Kurum login type
	 * @param listener
	 */
	public void loginRefreshByTokenToKurum(MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		loginRefreshByToken(LoginType.KURUM, listener);
	}

	/**
	 * Havuz Yetkili Hesaplar Listesi
	 * @param listener
	 */
	public void loginToHavuz(MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		// An empty action and filter mean only the base map from ParameterMapHelpers is sent.
		loginWithFilters(LoginType.HAVUZ, "", "", listener);
	}

	/**
	 * Havuza Yetkili Hesaplar için SMS doğrulama ile giriş
	 * @param otp_Password
	 * @param irmapprove
	 * @param mobileDeviceId
	 * @param listener
	 */
	public void loginToHavuzWithSMS(String otp_Password, String irmapprove, String mobileDeviceId, MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		// Arguments are passed by position: irmapprove is sent as the SMS action and
		// mobileDeviceId goes in the zip-code slot. The filter is empty, and no device pair token
		// or session key is added.
		loginWithSms(LoginType.HAVUZ, otp_Password, irmapprove, "", mobileDeviceId, null, null, listener);
	}

	/**
	 * Aracı Kurum Yetkili Hesaplar Listesi
	 * @param listener
	 * @param filter
	 */
	public void loginToKurum(MTXBridgeListener<MTXBridgeLoginData> listener, String filter)
	{
		loginWithFilters(LoginType.KURUM, "", filter, listener);
	}

	/**
	 * Aracı Kurum hesabına SMS doğrulama ile giriş
	 * @param otp_Password
	 * @param irmapprove
	 * @param filter
	 * @param mobileDeviceId
	 * @param deviceNickName
	 * @param sessionKey
	 * @param listener
	 */
	public void loginToKurumWithSMS(String otp_Password, String irmapprove, String filter, String mobileDeviceId, String deviceNickName, String sessionKey, MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		// Uses the same positional mapping, with the filter passed through, deviceNickName in the
		// device-pair-token slot, and sessionKey sent when non-empty.
		loginWithSms(LoginType.KURUM, otp_Password, irmapprove, filter, mobileDeviceId, deviceNickName, sessionKey, listener);
	}

	public void otpSend(String phoneNumber, MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		// Asks the KURUM service to send an OTP to the given phone number using SMS action "S";
		// the response is passed on unchanged.
		ReturnType returnValues = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "A");

		returnValues.getParametersMap().put("ExchangeID", "4");
		returnValues.getParametersMap().put("PhoneNumber", phoneNumber);
		returnValues.getParametersMap().put(MTXBridgeParameters.Param_SMS_Action, "S");

		Callback<MTXBridgeLoginData> callback = new Callback<MTXBridgeLoginData>() {
			public void onFailure(Call<MTXBridgeLoginData> call, Throwable tr)
			{
				ResponseHelper.handleError(tr, listener);
			}

			public void onResponse(Call<MTXBridgeLoginData> call, Response<MTXBridgeLoginData> response)
			{
				ResponseHelper.handleResponse(response, listener, s -> s);
			}
		};

		getRetrofitInterface(LoginRetrofitInterface.class, returnValues.getServiceURL())
				.login(returnValues.getParametersMap()).enqueue(callback);
	}

	public void otpVerify(String otp, MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		// Checks a received OTP with SMS action "VOTP"; this path stores nothing in
		// MTXBridgeManager.
		ReturnType returnValues = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "A");

		returnValues.getParametersMap().put("ExchangeID", "4");
		returnValues.getParametersMap().put(MTXBridgeParameters.Param_SMS_OTP, otp);
		returnValues.getParametersMap().put(MTXBridgeParameters.Param_SMS_Action, "VOTP");

		Callback<MTXBridgeLoginData> callback = new Callback<MTXBridgeLoginData>() {
			public void onFailure(Call<MTXBridgeLoginData> call, Throwable tr)
			{
				ResponseHelper.handleError(tr, listener);
			}

			public void onResponse(Call<MTXBridgeLoginData> call, Response<MTXBridgeLoginData> response)
			{
				ResponseHelper.handleResponse(response, listener, s -> s);
			}
		};

		getRetrofitInterface(LoginRetrofitInterface.class, returnValues.getServiceURL())
				.login(returnValues.getParametersMap()).enqueue(callback);
	}

	/**
	 * Sends service "AR" with the current time and the same Notification/Action pattern as
	 * ingLogin. Flags that are false still send their keys, with empty values.
	 */
	public void preRegister(boolean acc, boolean irm, MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		ReturnType returnValues = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "AR");

		returnValues.getParametersMap().put("ExchangeID", "4");

		// The pattern ends in a literal Z and the formatter is set to UTC, so the text is a UTC
		// timestamp of the form yyyy-MM-ddTHH:mm:ss.SSSZ with millisecond precision.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Locale("tr"));

		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		returnValues.getParametersMap().put("9000", dateFormat.format(date.getTime()));
		returnValues.getParametersMap().put("Notification", irm ? "IRM:1" : "");
		returnValues.getParametersMap().put("Action", acc ? "TCKN:1" : "");

		Callback<MTXBridgeLoginData> callback = new Callback<MTXBridgeLoginData>() {
			public void onFailure(Call<MTXBridgeLoginData> call, Throwable tr)
			{
				ResponseHelper.handleError(tr, listener);
			}

			public void onResponse(Call<MTXBridgeLoginData> call, Response<MTXBridgeLoginData> response)
			{
				ResponseHelper.handleResponse(response, listener, s -> s);
			}
		};

		getRetrofitInterface(LoginRetrofitInterface.class, returnValues.getServiceURL())
				.login(returnValues.getParametersMap()).enqueue(callback);
	}

	/**
	 * Asynchronous refresh whose service code depends on current state. KURUM uses "L0" before
	 * applyLoginData has set ready-for-trade, while HAVUZ, or KURUM once ready, uses "C6".
	 * RefreshTokenListener applies the result and can resend through this method.
	 */
	public void refreshToken(LoginType type, MTXBridgeListener<MTXBridgeLoginData> listener)
	{
		String serviceID = type == LoginType.KURUM && !MTXBridgeManager.getInstance().isReadyForTrade() ? "L0" : "C6";
		ReturnType returnValues = ParameterMapHelpers.getLoginParameterMapAndUrl(type, serviceID);

		Callback<MTXBridgeLoginData> callback = new RefreshTokenCallback(this, listener, type);

		getRetrofitInterface(LoginRetrofitInterface.class, returnValues.getServiceURL())
				.login(returnValues.getParametersMap()).enqueue(callback);
	}

	/**
	 *
	 * @param type LoginType K or H
	 * @param isTempRequest true if just check get of C6.
	 * @return MTXBridgeLoginData
	 * @throws IOException IOException
	 */
	@Nullable
	public MTXBridgeLoginData refreshTokenSyncronous(LoginType type, boolean isTempRequest) throws IOException
	{
		// Blocking variant: unlike refreshToken, the caller chooses the service code directly, and
		// execute runs the call on the calling thread.
		String serviceID = isTempRequest ? "C6" : "L0";
		ReturnType returnValues = ParameterMapHelpers.getLoginParameterMapAndUrl(type, serviceID);

		Response<MTXBridgeLoginData> response = getRetrofitInterface(LoginRetrofitInterface.class, returnValues.getServiceURL())
						.login(returnValues.getParametersMap()).execute();

		// A non-2xx response returns null without touching stored state. A 2xx response with a
		// missing body or a false state throws IOException instead.
		if(response.isSuccessful())
		{
			// Recorded before the body is checked, so the request time is updated even when an
			// IOException follows.
			MTXBridgeManager.getInstance().setRequestTime(serviceID);

			MTXBridgeLoginData mtxBridgeLoginData = response.body();

			if(mtxBridgeLoginData == null)
			{
				throw new IOException("LoginRequest mtxBridgeLoginData null");
			}

			// When the body carries no separate result object, the body itself is used as its
			// result, so getState and getSessionKey below read fields of the body.
			if(mtxBridgeLoginData.getResult() == null)
			{
				mtxBridgeLoginData.setResult(mtxBridgeLoginData);
			}

			if(!mtxBridgeLoginData.getResult().getState())
			{
				throw new IOException("LoginRequest mtxBridgeLoginData.getState() false");
			}

			// Mirrors RefreshTokenListener: an empty session key keeps the stored one, and the
			// first login data is stored whole. Later refreshes copy only the market data token
			// and license list into the stored data.
			if(type == LoginType.HAVUZ)
			{
				if(mtxBridgeLoginData.getResult().getSessionKey().length() > 0)
				{
					MTXBridgeManager.getInstance().setHavuzSessionKey(mtxBridgeLoginData.getResult().getSessionKey());
				}

				if(MTXBridgeManager.getInstance().getHavuzLoginData() == null)
				{
					MTXBridgeManager.getInstance().setHavuzLoginData(mtxBridgeLoginData);
				}
				else
				{
					MTXBridgeManager.getInstance().setHavuzMarketDataToken(mtxBridgeLoginData.getMarketDataToken());
					MTXBridgeManager.getInstance().getHavuzLoginData().setMarketDataToken(mtxBridgeLoginData.getMarketDataToken());
					MTXBridgeManager.getInstance().getHavuzLoginData().setLicenseList(mtxBridgeLoginData.getLicenseList());
				}
			}
			else
			{
				if(mtxBridgeLoginData.getResult().getSessionKey().length() > 0)
				{
					MTXBridgeManager.getInstance().setSessionKey(mtxBridgeLoginData.getResult().getSessionKey());
				}

				if(MTXBridgeManager.getInstance().getLoginData() == null)
				{
					MTXBridgeManager.getInstance().setLoginData(mtxBridgeLoginData);
				}
				else
				{
					MTXBridgeManager.getInstance().setKurumMarketDataToken(mtxBridgeLoginData.getMarketDataToken());
					MTXBridgeManager.getInstance().getLoginData().setMarketDataToken(mtxBridgeLoginData.getMarketDataToken());
					MTXBridgeManager.getInstance().getLoginData().setLicenseList(mtxBridgeLoginData.getLicenseList());
				}
			}

			return mtxBridgeLoginData;
		}

		return null;
	}

	/**
	 * Requests the phone list with service "ARP" through the phoneList endpoint; the typed
	 * response is passed on unchanged.
	 */
	public void requestPhoneList(MTXBridgeListener<PhoneListResponse> listener)
	{
		ReturnType returnValues = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "ARP");

		returnValues.getParametersMap().put("ExchangeID", "4");

		Callback<PhoneListResponse> callback = new Callback<PhoneListResponse>() {
			public void onFailure(Call<PhoneListResponse> call, Throwable tr)
			{
				ResponseHelper.handleError(tr, listener);
			}

			public void onResponse(Call<PhoneListResponse> call, Response<PhoneListResponse> response)
			{
				ResponseHelper.handleResponse(response, listener, s -> s);
			}
		};

		getRetrofitInterface(LoginRetrofitInterface.class, returnValues.getServiceURL())
				.phoneList(returnValues.getParametersMap()).enqueue(callback);
	}

	/**
	 * Sends the stored user info
	 *
	 * @param listener listener
	 */
	public void saveIngUser(MTXBridgeListener<UserResult> listener)
	{
		// Every field except ExchangeID is read from MTXBridgeManager, so those values must
		// already be stored. LoginWithSmsListener sets the password, and applyLoginData sets the
		// account id and session key.
		ReturnType returnValues = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "USERNEW");

		returnValues.getParametersMap().put("CustomerNo", MTXBridgeManager.getInstance().getCustomerNo());
		returnValues.getParametersMap().put("Username", MTXBridgeManager.getInstance().getUserName());
		returnValues.getParametersMap().put("Password", MTXBridgeManager.getInstance().getPassWord());
		returnValues.getParametersMap().put("AccountID", MTXBridgeManager.getInstance().getAccountId());
		returnValues.getParametersMap().put("SessionKey", MTXBridgeManager.getInstance().getSessionKey());
		returnValues.getParametersMap().put("ExchangeID", "4");

		// SaveUserListener replaces the session key from the response. It can resend by calling
		// this method again, which rereads the stored values.
		Callback<UserResult> callback = new SaveUserCallback(this, listener);

		getRetrofitInterface(LoginRetrofitInterface.class, returnValues.getServiceURL())
				.saveUser(returnValues.getParametersMap()).enqueue(callback);
	}
}
