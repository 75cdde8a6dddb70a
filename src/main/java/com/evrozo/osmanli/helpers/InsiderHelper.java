/*
 * Holds Insider event names together with parameter names and values, and sends events through the
 * setInsiderEvent overloads. Each overload tags the event, adds its typed parameters and then
 * calls build, so a single call records a complete event. The string constants are sent exactly as
 * written, including their case and any non-ASCII letters.
 */
package com.evrozo.osmanli.helpers;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderEvent;

public class InsiderHelper {
    public static final String SPECIAL_ORDERS = "ozel_emirler";
    //PARA TRANSFERLERİ
    public static final String MONEY_TRANSFERS = "para_transferleri";
    public static final String MONEY_TRANSFERS_EFT = "eft";

    public static final String FUND_DISTRIBUTION_CHANGE = "fon_dagilim_degisikligi";
    public static final String CHANGE_OF_CONTRIBUTIONS = "katki_payi_degisikligi";
    public static final String BES_ONLINE_BUYING = "bes_online_alis";
    public static final String CREATE_ACCOUNT = "hesap_ac";
    public static final String COMPLETE_CREATE_ACCOUNT = "hesap_tamamla";
    public static final String COMPLETE_SIGN_IN = "uyelik_tamamla";
    public static final String LAST_INVESTMENT_INSTRUMENT = "son_yatirim_araci";
    public static final String FORGOT_PASSWORD = "sifremi_unuttum";
    public static final String PORTFOLIO = "portfoy_goruntuleme";
    public static final String SYMBOL_BUY = "sembol_al";
    public static final String SYMBOL_SELL = "sembol_sat";
    public static final String MY_PAGE_FUTURE = "vadeli";
    public static final String MY_PAGE_STOCK = "hisse";
    public static final String MY_PAGE_OPTION = "opsiyon";
    public static final String MY_PAGE_FON = "fon";
    public static final String MY_PAGE_BES = "bes";
    public static final String MY_PAGE_RAISING_FALLING = "yukselen_dusen";
    public static final String MY_PAGE_MARKET_SUMMARY = "piyasa_ozeti";
    public static final String MY_PAGE_NEWS = "haberler";
    public static final String MY_PAGE_CURRENCY_CONVERTER = "kur_hesap_makinasi";
    public static final String MY_PAGE_WATCH_LIST = "izlediklerim";
    public static final String LOGIN = "login";
    public static final String LOGOUT = "logout";
    public static final String SIGN_UP = "uye_ol";
    public static final String USER_ID = "userid";
    public static final String SYMBOL_NAME = "sembol_ismi";
    public static final String ORDER_NAME = "emir_ismi";
    public static final String PROCESS_NAME = "islem_ismi";
    public static final String PROCESS_QUANTITY = "islem_miktari";
    public static final String SYMBOL = "sembol";
    public static final String BUY = "al";
    public static final String SELL = "sat";

    public static final String TRANSFER_NAME = "transfer_ismi";
    public static final String MONEY_TRANSFERS_DEPOSIT_TRANSFER_VIOP = "Viop_teminat_aktarimi";
    public static final String MONEY_TRANSFERS_DEPOSIT_TRANSFER_FX = "Fx_teminat_aktarimi";

    public static final String VARANT = "varant";
    /**
     * FON is capitalised while MY_PAGE_FON is lower case, so the two are different strings and
     * cannot be swapped. The same holds for HISSE and MY_PAGE_STOCK, and for FUTURE and
     * MY_PAGE_FUTURE.
     */
    public static final String FON = "Fon";

    public static final String EXTRAS = "ekstreler";

    /**
     * This value contains a dotless i, and SPECIAL_ORDERS_TIMED contains a u with umlaut, so the
     * source must be compiled as UTF-8 for these values to stay intact.
     */
    public static final String OSMANLI_FX = "osmanlı_fx";
    public static final String HISSE = "Hisse";
    public static final String OPTION = "Opsiyon";
    public static final String FUTURE = "Vadeli";
    public static final String VIOP = "Viop";
    public static final String SEND_LOG = "hata_bildirimi";
    public static final String SPECIAL_ORDERS_STOP_MOBILE_DAMAGE = "Hareketli_zarar_durdur";
    public static final String SPECIAL_ORDERS_TAKE_PROFIT_STOP_LOSS = "Kar_al_zarar_durdur";
    public static final String SPECIAL_ORDERS_SOMEONE_CANCEL_ANOTHER = "Biri_digerini_iptal_eden";
    public static final String SPECIAL_ORDERS_CHAIN = "Zincir";
    public static final String SPECIAL_ORDERS_SECTIONAL = "Parcali";
    public static final String SPECIAL_ORDERS_TIMED = "Süreli";
    public static final String SPECIAL_ORDERS_CONDITIONAL = "Sartli";
    public static final String SPECIAL_ORDERS_FUTURES_STRATEGY = "Vadeli_strateji";

    public static final String BANNER_LOGIN = "giris_yap_banner";

    /**
     * The overloads differ only in the type of the value and are chosen at compile time by
     * argument type. An int literal such as 5 selects the int overload, while 5.0 selects the
     * double one.
     */
    public static void setInsiderEvent(String eventName, String attrName, String attrValue) {
        InsiderEvent insiderEvent = Insider.Instance.tagEvent(eventName);
        insiderEvent.addParameterWithString(attrName, attrValue);
        insiderEvent.build();
    }

    public static void setInsiderEvent(String eventName, String attrName, int attrValue) {
        InsiderEvent insiderEvent = Insider.Instance.tagEvent(eventName);
        insiderEvent.addParameterWithInt(attrName, attrValue);
        insiderEvent.build();
    }

    public static void setInsiderEvent(String eventName, String attrName, double attrValue) {
        InsiderEvent insiderEvent = Insider.Instance.tagEvent(eventName);
        insiderEvent.addParameterWithDouble(attrName, attrValue);
        insiderEvent.build();
    }

    public static void setInsiderEvent(String eventName, String attrName, boolean attrValue) {
        InsiderEvent insiderEvent = Insider.Instance.tagEvent(eventName);
        insiderEvent.addParameterWithBoolean(attrName, attrValue);

        insiderEvent.build();
    }

    /**
     * The double pair comes first in the signature, but the string pair is added first. Callers
     * must pass the numeric name and value first and the string name and value second, for
     * instance a quantity and then a symbol name.
     */
    public static void setInsiderEvent(String eventName, String attrName, double attrValue, String attrName2, String attrValue2) {
        InsiderEvent insiderEvent = Insider.Instance.tagEvent(eventName);
        insiderEvent.addParameterWithString(attrName2, attrValue2);
        insiderEvent.addParameterWithDouble(attrName, attrValue);
        insiderEvent.build();
    }

    /**
     * Tags and builds the event with no parameters.
     */
    public static void setInsiderEvent(String eventName) {
        Insider.Instance.tagEvent(eventName).build();
    }
}
