/*
 * Key names for the fields a bridge request carries besides its message type: credentials, order
 * fields, EFT transfer fields, dates, address and device data. Several fields are public static
 * but not final, so any code can reassign them, and every later read sees the new key. Several
 * constants share one key string, so setting more than one of them in a request refers to the same
 * field.
 */
package com.belmenex.bridgemodule.data;

public class MTXBridgeParameters
{

    public static final String Param_Username = "Username";
    public static final String Param_Password = "Password";
    public static final String Param_PhoneNumber = "PhoneNumber";

    //===PARAMETRES FOR MESSAGE TYPES===//
    public static final String Param_MsgType = "MsgType";
    public static final String Param_Symbol = "Symbol";
    public static final String Param_Lang = "Language";
    @Deprecated
    public static final String Param_PriceType = "PriceType";
    /**
     * Not final. Its key is spelled Sembol, unlike Param_Symbol's Symbol, so the two name
     * different fields.
     */
    public static String Param_PriceInfo_Symbol = "Sembol";
    public static final String Param_LimitPrice = "LimitPrice";
    public static final String Param_Notification = "Notification";
    public static final String Param_OutputType = "OutputType";
    public static final String Param_Filter = "Filter";
    public static final String Param_9000 = "9000";
    public static final String Param_AccountID = "AccountID";
    /**
     * The constant's name and its key differ. Requests carry the key TradingSessionId.
     */
    public static final String Param_After_Hours = "TradingSessionId";
    public static final String Param_CustomerNo = "CustomerNo";
    public static final String Param_Quantity = "Quantity";
    public static final String Param_OrderType = "OrderType";
    public static final String Param_TransactionType = "TransactionType";
    public static final String Param_MarketCode = "MarketCode";
    /**
     * Not final, and the same key as Param_Notification, so both refer to one Notification field.
     */
    public static String Param_EFT_Notification = "Notification";

    public static final String Param_DevicePairToken = "DevicePairToken";
    public static final String Param_ClientIP = "ClientIP";
    public static final String Param_ClOrdID = "ClOrdID";
    public static final String Param_StopPrice = "StopPrice";
    /**
     * Param_TriggerSymbol and Param_TriggerType are not final, so reassigning them changes the key
     * for every caller.
     */
    public static String Param_TriggerSymbol = "TriggerSymbol";
    public static String Param_TriggerType = "TriggerType";
    public static final String Param_ExchangeID = "ExchangeID";


    public static final String CIHAZ_ID = "CihazID";
    public static final String KEY = "Key";
    public static final String VALUE = "Value";
    public static final String Param_SessionKey = "SessionKey";

    public static final String Param_OrderID2 = "OrderID2";

    public static final String Param_ParentRef = "ParentRef";

    //start date - end date
    public static final String Param_CDS = "CDS";
    public static final String Param_StartDate = "StartDate";
    public static final String Param_EndDate = "EndDate";

    public static final String Param_EmailAddress = "EmailAddress";

    public static final String Param_ExpireDate = "ExpireDate";
    public static final String ORDER_ID = "OrderID";
    public static final String Param_SourceID = "SourceID";

    public static final String Param_EFT_TransferType = "TransferType";
    /**
     * The EFT keys from here down to Param_EFT_Action are not final, unlike Param_EFT_TransferType
     * above.
     */
    public static String Param_EFT_TargetBankCode = "TargetBankCode";
    public static String Param_EFT_TargetBankBranchCode = "TargetBankBranchCode";
    /**
     * Same Quantity key as Param_Quantity.
     */
    public static String Param_EFT_Quantitiy = "Quantity";

    /**
     * Same LastName key as Param_LastName further down.
     */
    public static String Param_EFT_LastName = "LastName";
    public static String Param_EFT_TargetAccountNo = "TargetAccountNo";
    public static String Param_EFT_TargetAccountType = "TargetAccountType";
    /**
     * Param_EFT_Action, Param_SMS_Action and ACTION all hold Action, so they name one field.
     */
    public static String Param_EFT_Action = "Action";

    public static String Param_HandlInst = "HandlInst";
    public static final String Param_PricePrev = "PricePrev";

    public static final String PUSH_ID = "PushID";

    public static final String Param_PositionEffect = "PositionEffect";


    public static final String Param_SubType = "SubType";

    public static String Param_NewUsername = "NewUsername";
    /**
     * Not final, and without the Param_ prefix most keys use.
     */
    public static String NewPassword = "NewPassword";

    public static final String HARDWARE_ID = "HardwareID";
    public static final String CODE = "Code";

    public static final String Param_LeavesQty = "LeavesQty";

    public static final String Param_MaxFloor = "MaxFloor";
    public static final String Param_Side = "Side";
    public static final String Param_TimeInForce = "TimeInForce";

    public static String Param_SMS_Action = "Action";
    public static String Param_SMS_OTP = "Otp";

    public static final String Param_LastName = "LastName";

    public static final String Param_AddressLine1 = "AddressLine1";
    /**
     * Param_AddressLine2 and Param_ZipCode are not final, while the other address keys beside them
     * are.
     */
    public static String Param_AddressLine2 = "AddressLine2";
    public static final String Param_City = "City";
    public static final String Param_CityID = "CityID";
    public static String Param_ZipCode = "ZipCode";
    public static final String ACTION = "Action";

    public static final String UNIT_NUMBER = "UnitNumber";

    public static final String COUNTRY = "Country";
    public static final String COUNTRYID = "CountryID";

    public static final String ETX = "ETX";

    public static final String VERSION = "Version";


}
