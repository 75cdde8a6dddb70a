/*
 * Builds the JSON body for price-alarm and content requests, with the request kind fixed by the ID
 * given to the constructor. The constructor fills every field with an empty string, zero or false,
 * so callers set only the fields their request kind reads and then call createQuery. createQuery
 * maps the same ID to a method name and a set of extra fields, adds the fields shared by all
 * kinds, and nests them as params.requestData beside method and id.
 */
package com.belmenex.mtxwebconnection.request;

import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.mtxwebconnection.base.BaseUtil;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryBuilderCMS extends BaseQueryBuilder {

	private String	phoneCode;
	private String	symbolName;
	private String	licenceNumber;
	private int		compareType;
	private int		requestID;
	private double	price;
	private String	versionNo;
	private String	applicationID;
	private String	deviceIdGOOGLE;

	private int		delReminderID;
	private String	pushOldDeviceId;
	private boolean	cmsIsAgreement;
	private int		cmsContentId;
	private int		cmsContentCategoryId;
	private int		cmsDeviceId;
	private String	cmsName;
	private String	cmsSurname;
	private String	cmsEmail;
	private String	cmsCity;
	private String	cmsCountry;

	/**
	 * These defaults mean no getter returns null, so createQuery writes an empty string or zero
	 * for any field the caller never set.
	 */
	public QueryBuilderCMS(int requestID) {
		this.requestID = requestID;

		this.setSymbolName("");
		this.setPrice(0);
		this.setCompareType(0);
		this.setVersionNo("");
		this.setPhoneCode("");
		this.setApplicationID("");
		this.setLicenceNumber("");
		this.setDeviceIdGOOGLE("");
		this.setDelReminderID(0);
		this.setPushOldDeviceId("");

		this.setCmsIsAgreement(false);
		this.setCmsContentId(0);
		this.setCmsDeviceId(0);
		this.setCmsContentCategoryId(0);
		this.setCmsName("");
		this.setCmsSurname("");
		this.setCmsCity("");
		this.setCmsEmail("");
		this.setCmsCountry("");
	}

	/**
	 * Returns a string shaped like {"method":..., "id":..., "params":{"requestData":{...}}}; the
	 * ID is tested against the MTXRequestType values in two separate chains, one for the method
	 * name and one for the extra fields, so a new request kind needs a branch in both.
	 */
	@Override
	public String createQuery() {
		JSONObject jsonMain = new JSONObject();
		JSONObject jsonRequestData = new JSONObject();
		JSONObject jsonParams = new JSONObject();
		try {

			// Stays empty when the ID matches none of the listed kinds, and the request is still
			// built with only the shared fields.
			String methodName = "";
			if (getRequestID() == MTXRequestType.PRICE_ALARM_INSERT.getValue()) {
				methodName = "insertSymbolReminder";
			} else if (getRequestID() == MTXRequestType.PRICE_ALARM_LIST.getValue()) {
				methodName = "getSymbolReminders";
			} else if (getRequestID() == MTXRequestType.PRICE_ALARM_DELETE.getValue()) {
				methodName = "deleteSymbolReminder";
			} else if (getRequestID() == MTXRequestType.PRICE_ALARM_PUSH_ID_UPDATE.getValue()) {
				methodName = "updateSymbolReminderPushID";
			}

			else if (getRequestID() == MTXRequestType.CMS_AGREEMENT.getValue()) {
				methodName = "setAggrement";
			} else if (getRequestID() == MTXRequestType.CMS_ANALYTICS.getValue()) {
				methodName = "setContentStatistic";
			} else if (getRequestID() == MTXRequestType.CMS_CONTENT.getValue()) {
				methodName = "getContents";
			} else if (getRequestID() == MTXRequestType.CMS_BULLETIN.getValue()) {
				methodName = "SetBulletin";
			} else if (getRequestID() == MTXRequestType.CMS_CONTENT_CATEGORIES.getValue()) {
				methodName = "getContentCategories";
			}

			jsonMain.put("method", methodName);
			// getRandomNumber(1, 10000) yields a value from 1 to 10000, so the id varies between
			// calls but is not guaranteed to be unique.
			jsonMain.put("id", getRandomNumber(1, 10000));

			// These fields are shared by every request kind; PushValue carries the value set
			// through setDeviceIdGOOGLE.
			jsonRequestData.put("LicenceNumber", getLicenceNumber());
			jsonRequestData.put("ApplicationID", getApplicationID());
			jsonRequestData.put("ApplicationVersion", getVersionNo());
			jsonRequestData.put("OperatingSystem", "android");
			jsonRequestData.put("PushValue", getDeviceIdGOOGLE());

			// PRICE_ALARM_LIST has no branch in this chain, so a list request sends only the
			// shared fields.
			if (getRequestID() == MTXRequestType.PRICE_ALARM_INSERT.getValue()) {

				jsonRequestData.put("PinNumber", getPhoneCode());
				jsonRequestData.put("Symbol", getSymbolName());
				jsonRequestData.put("CompareType", getCompareType());
				// Read from the field directly; it is the double passed to setPrice, or 0 by
				// default.
				jsonRequestData.put("Price", price);

			} else if (getRequestID() == MTXRequestType.PRICE_ALARM_DELETE.getValue()) {
				jsonRequestData.put("ReminderID", getDelReminderID());
			} else if (getRequestID() == MTXRequestType.PRICE_ALARM_PUSH_ID_UPDATE.getValue()) {
				jsonRequestData.put("PinNumber", getPhoneCode());
				jsonRequestData.put("OldPushValue", getPushOldDeviceId());
			}

			else if (getRequestID() == MTXRequestType.CMS_AGREEMENT.getValue()) {
				// One agreement flag is sent for two categories, DUYURU and GUNLUKBULTEN, so both
				// always carry the same true or false value.
				JSONObject jsonAgreementDuyuru = new JSONObject();
				JSONObject jsonAgreementBulten = new JSONObject();

				jsonAgreementDuyuru.put("Category", "DUYURU");
				jsonAgreementDuyuru.put("Agreement", isCmsIsAgreement());

				jsonAgreementBulten.put("Category", "GUNLUKBULTEN");
				jsonAgreementBulten.put("Agreement", isCmsIsAgreement());

				JSONArray itemsArray = new JSONArray();
				itemsArray.put(jsonAgreementDuyuru);
				itemsArray.put(jsonAgreementBulten);
				jsonRequestData.putOpt("Items", itemsArray);

			} else if (getRequestID() == MTXRequestType.CMS_ANALYTICS.getValue()) {
				jsonRequestData.put("DeviceID", getCmsDeviceId());
				// The device model comes from BaseUtil rather than from a field, so callers cannot
				// set it through this builder.
				jsonRequestData.put("DeviceModel", BaseUtil.getDeviceModel());
				jsonRequestData.put("ContentID", getCmsContentId());

			} else if (getRequestID() == MTXRequestType.CMS_CONTENT.getValue()) {
				jsonRequestData.put("ContentCategoryID", getCmsContentCategoryId());

			} else if (getRequestID() == MTXRequestType.CMS_BULLETIN.getValue()) {
				jsonRequestData.put("Name", getCmsName());
				jsonRequestData.put("Surname", getCmsSurname());
				jsonRequestData.put("Email", getCmsEmail());
				jsonRequestData.put("City", getCmsCity());
				jsonRequestData.put("Country", getCmsCountry());
			}

			// Nesting order gives the shape: requestData goes inside params, and params sits
			// beside method and id in the top-level object.
			jsonParams.put("requestData", jsonRequestData);

			jsonMain.put("params", jsonParams);

		} catch (JSONException e) {
			// On a JSONException the stack trace is printed and whatever was put before the
			// failure is still returned, so the caller receives no exception.
			e.printStackTrace();
		}

		return jsonMain.toString();
	}

	public String getApplicationID() {
		return applicationID;
	}

	public String getCmsCity() {
		return cmsCity;
	}

	public int getCmsContentCategoryId() {
		return cmsContentCategoryId;
	}

	public int getCmsContentId() {
		return cmsContentId;
	}

	public String getCmsCountry() {
		return cmsCountry;
	}

	public int getCmsDeviceId() {
		return cmsDeviceId;
	}

	public String getCmsEmail() {
		return cmsEmail;
	}

	public String getCmsName() {
		return cmsName;
	}

	public String getCmsSurname() {
		return cmsSurname;
	}

	public int getCompareType() {
		return compareType;
	}

	@Override
	public String getConnectionURL() {
		return getUrl();
	}

	public int getDelReminderID() {
		return delReminderID;
	}

	public String getDeviceIdGOOGLE() {
		return deviceIdGOOGLE;
	}

	public String getLicenceNumber() {
		return licenceNumber;
	}

	public String getPhoneCode() {
		return phoneCode;
	}

	public double getPrice() {
		return price;
	}

	public String getPushOldDeviceId() {
		return pushOldDeviceId;
	}

	/**
	 * Random.nextInt(max) gives 0 to max-1 and min is then added, so (1, 10000) gives 1 to 10000;
	 * in general the upper bound is min+max-1, which equals max only when min is 1.
	 */
	int getRandomNumber(int min, int max) {
		return new Random().nextInt(max) + min;
	}

	/**
	 * Fixed at construction with no setter, so one builder instance serves a single request kind.
	 */
	@Override
	public int getRequestID() {
		return requestID;
	}

	public String getSymbolName() {
		return symbolName;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public boolean isCmsIsAgreement() {
		return cmsIsAgreement;
	}

	public void setApplicationID(String applicationID) {
		this.applicationID = applicationID;
	}

	public void setCmsCity(String cmsCity) {
		this.cmsCity = cmsCity;
	}

	public void setCmsContentCategoryId(int cmsContentCategoryId) {
		this.cmsContentCategoryId = cmsContentCategoryId;
	}

	public void setCmsContentId(int cmsContentId) {
		this.cmsContentId = cmsContentId;
	}

	public void setCmsCountry(String cmsCountry) {
		this.cmsCountry = cmsCountry;
	}

	public void setCmsDeviceId(int cmsDeviceId) {
		this.cmsDeviceId = cmsDeviceId;
	}

	public void setCmsEmail(String cmsEmail) {
		this.cmsEmail = cmsEmail;
	}

	public void setCmsIsAgreement(boolean cmsIsAgreement) {
		this.cmsIsAgreement = cmsIsAgreement;
	}

	public void setCmsName(String cmsName) {
		this.cmsName = cmsName;
	}

	public void setCmsSurname(String cmsSurname) {
		this.cmsSurname = cmsSurname;
	}

	public void setCompareType(int compareType) {
		this.compareType = compareType;
	}

	public void setDelReminderID(int delReminderID) {
		this.delReminderID = delReminderID;
	}

	public void setDeviceIdGOOGLE(String deviceIdGOOGLE) {
		this.deviceIdGOOGLE = deviceIdGOOGLE;
	}

	public void setLicenceNumber(String licenceNumber) {
		this.licenceNumber = licenceNumber;
	}

	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setPushOldDeviceId(String pushOldDeviceId) {
		this.pushOldDeviceId = pushOldDeviceId;
	}

	public void setSymbolName(String symbolName) {
		this.symbolName = symbolName;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

}
