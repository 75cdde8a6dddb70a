/*
 * Holds fixed service addresses as string constants in a class that cannot be instantiated.
 * Several constants hold the identical address, so changing one does not change the others. The
 * remaining constants name separate endpoints for dates, reminders, a static text file and a
 * content service.
 */
package com.evrozo.osmanli;

public final class QueryBuilderUrls {

    /**
     * The private constructor leaves the class as a pure holder of constants.
     */
    private QueryBuilderUrls(){

    }

    public static final String CURRENCY = "https://web.findata.example/FinanceDataCenter/IMKB-OZEL/Default.aspx";
    public static final String MONTHLY_DEPOSIT = "https://web.findata.example/FinanceDataCenter/IMKB-OZEL/Default.aspx";
    public static final String SYMBOL_NEWS = "https://web.findata.example/FinanceDataCenter/IMKB-OZEL/Default.aspx";
    public static final String SYMBOL_NEWS_DETAIL = "https://web.findata.example/FinanceDataCenter/IMKB-OZEL/Default.aspx";
    public static final String USER_AGREEMENT = "https://www.mobileservice.example/MobileStaticFiles/aboneliksozlesmesi.txt";
    public static final String SYMBOL_NEWS_SPECIAL = "https://web.findata.example/FinanceDataCenter/IMKB-OZEL/Default.aspx";
    public static final String NEWS_DATE = "https://web.findata.example/FinanceDataCenter/Date.aspx";
    public static final String CAPITAL_EXTEND = "https://web.findata.example/FinanceDataCenter/IMKB-OZEL/Default.aspx";
    public static final String NEWS_ALARM = "https://www.mobileservice.example/Services/ReminderHaber/Process.aspx";
    public static final String SYMBOL_YURT_DISI = "https://web.findata.example/FinanceDataCenter/IMKB-OZEL/Default.aspx";
    public static final String CMS = "https://www.mobileservice.example/mobilecms/service/processweb.ashx";
}
