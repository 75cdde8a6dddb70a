/*
 * Groups integer codes into nested classes: column positions within a row's value array, request
 * codes and response codes. Of these, the table controller reads only
 * SYMBOL_COLUMN_NAMES.SYMBOL_0, to take a row's symbol name from newColVal[0].
 */
package belmenex.com.mtxtable;

public class Constants {

    /**
     * Column indexes into ColumnData.newColVal. Each name ends with its own value, so PRICE_1
     * addresses newColVal[1] and TIME_9 addresses newColVal[9].
     */
    public static class SYMBOL_COLUMN_NAMES {
        public static final int SYMBOL_0 = 0;
        public static final int PRICE_1 = 1;
        public static final int DIFF_PERCENT_2 = 2;
        public static final int VOLUME_3 = 3;
        public static final int BUY_4 = 4;
        public static final int SELL_5 = 5;
        public static final int HIGH_6 = 6;
        public static final int LOW_7 = 7;
        public static final int DIFF_8 = 8;
        public static final int TIME_9 = 9;
    }

    /**
     * Request codes, each name again ending with its value. They run from 55 to 72 but are not
     * contiguous: 61, 64, 65 and 69 appear nowhere in this class, so a new code cannot be assumed
     * to be the next number.
     */
    public static class SOCKET_REQUESTS {
        public static final int GRAPHICDATA_REQUEST_66 = 66;
        public static final int PAGELIST_REQUEST_60 = 60;
        public static final int PRICELIST_REQUEST_63 = 63;
        public static final int STANDARDPAGE_REQUEST_59 = 59;
        public static final int SYMBOLDETAIL_REQUEST_58 = 58;
        public static final int NEWSCONTENT_REQUEST_57 = 57;
        public static final int NEWSHEADER_REQUEST_56 = 56;
        public static final int STREAMDATA_REQUEST_55 = 55;
        public static final int STOPSTREAM_REQUEST_62 = 62;
        public static final int STOCKDEPTH_REQUEST_67 = 67;
        public static final int BROKERAGEHOUSES_REQUEST_68 = 68;
        public static final int SYMBOLLIST_REQUEST_70 = 70;
        public static final int PRICELEVELANALYSIS_REQUEST_71 = 71;
        public static final int PORTFOLIOSTREAMDATA_REQUEST_72 = 72;
    }

    /**
     * Response codes, whose names do not carry their values and are not listed in numeric order:
     * SERVICE_READY (32) comes before SYMBOLDEF_COMPLETE (31), and 13 follows 11. The values cover
     * 1 to 32 except 12, and each value is distinct, so a switch over all of them compiles without
     * duplicate labels.
     */
    public static class SOCKET_RESPONSE {
        public static final int REFRESH_RESPONSE = 1;
        public static final int UPDATE_RESPONSE = 2;
        public static final int LICENSE_RESPONSE = 3;
        public static final int NEWSHEADER_RESPONSE = 4;
        public static final int NEWSCONTENT_RESPONSE = 5;
        public static final int SERVERLIST_RESPONSE = 6;
        public static final int PRICELEVELANALYSIS_RESPONSE = 7;
        public static final int PAGELIST_RESPONSE = 8;
        public static final int PINERROR_RESPONSE = 9;
        public static final int REMOVENEWS_RESPONSE = 10;
        public static final int SERVICE_READY = 32;
        public static final int SYMBOLDEF_COMPLETE = 31;
        public static final int SCROLLINGTEXT_DATA_RESPONSE = 11;
        public static final int SCROLLINGTEXT_ITEMCOUNT_RESPONSE = 13;
        public static final int SCROLLINGTEXT_NEWS_RESPONSE = 14;
        public static final int PRICELIST_RESPONSE = 15;
        public static final int ENDOFDATA_RESPONSE = 16;
        public static final int SEANCE_RESPONSE = 17;
        public static final int GRAPHICDATA_START_RESPONSE = 18;
        public static final int GRAPHICDATA_PACKAGE_RESPONSE = 19;
        public static final int MESSAGE_RESPONSE = 20;
        public static final int STOCKDEPTH_ROWCOUNT_RESPONSE = 21;
        public static final int STOCKDEPTH_INSERT_RESPONSE = 22;
        public static final int STOCKDEPTH_REFRESH_RESPONSE = 23;
        public static final int STOCKDEPTH_UPDATE_RESPONSE = 24;
        public static final int STOCKDEPTH_DELETE_RESPONSE = 25;
        public static final int TRADE_UPDATE_RESPONSE = 26;
        public static final int BROKERAGEHOUSES_RESPONSE = 27;
        public static final int STOCKDEPTH_HEADER_RESPONSE = 28;
        public static final int ADDSYMBOL_RESPONSE = 29;
        public static final int REMOVESYMBOL_RESPONSE = 30;
    }


}
