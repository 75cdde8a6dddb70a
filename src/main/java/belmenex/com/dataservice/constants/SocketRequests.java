/*
 * Holds the integer message codes of the socket protocol in two nested classes, one for codes the
 * client sends as requests and one for codes it receives as responses. The values are plain
 * compile-time constants, so callers compare or switch on them directly.
 */
package belmenex.com.dataservice.constants;

public class SocketRequests {

    /**
     * Each numbered request name ends with its code in decimal, matching the hex value: 0x0037 is
     * 55 and 0x0048 is 72. Between 55 and 75, the codes 61, 64, 65, 69 and 74 have no name.
     */
    public static class SOCKET_REQUESTS {
        public static final int STREAMDATA_REQUEST_55           = 0x0037;                       /* Stream Data Request */
        public static final int NEWSHEADER_REQUEST_56           = 0x0038;
        public static final int NEWSCONTENT_REQUEST_57          = 0x0039;
        public static final int SYMBOLDETAIL_REQUEST_58         = 0x003A;                       /* SYMBOLDETAIL REQUEST */
        public static final int STANDARDPAGE_REQUEST_59         = 0x003B;
        public static final int PAGELIST_REQUEST_60             = 0x003C;                       /* PageList Request */
        public static final int STOPSTREAM_REQUEST_62           = 0x003E;
        public static final int PRICELIST_REQUEST_63            = 0x003F;                       /* PriceList request */
        public static final int GRAPHICDATA_REQUEST_66          = 0x0042;
        public static final int STOCKDEPTH_REQUEST_67           = 0x0043;
        public static final int BROKERAGEHOUSES_REQUEST_68      = 0x0044;
        /**
         * 0X0046 with a capital X is the same literal as 0x0046, that is 70.
         */
        public static final int SYMBOLLIST_REQUEST_70           = 0X0046;
        public static final int PRICELEVELANALYSIS_REQUEST_71   = 0x0047;
        public static final int PORTFOLIOSTREAMDATA_REQUEST_72  = 0x0048;
        /**
         * WARRANT_UNDERLYING_LIST has the same value as PORTFOLIOSTREAMDATA_REQUEST_72. The value
         * alone can't tell them apart, and a switch can't have both as case labels.
         */
        public static final int WARRANT_UNDERLYING_LIST         = 0x0048;
        public static final int WARRANT_UNDERLYING_DETAILS      = 0x0049;
        public static final int WARRANT_CALCULATOR_INFO         = 0x004B;
        /**
         * In the same way, WARRANT_ORDERED_VOLUME shares 0x003B with STANDARDPAGE_REQUEST_59.
         */
        public static final int WARRANT_ORDERED_VOLUME          = 0x003B;

    }

    /**
     * Response codes run without gaps from 0x0000, SOCKET_ERROR, to 0x0020, SERVICE_READY, then
     * jump to 0x0064–0x0067 for the warrant replies and the server type. A received value of zero
     * therefore reads as an error.
     */
    public static class SOCKET_RESPONSE {
        public static final int SOCKET_ERROR                    = 0x0000;
        public static final int REFRESH_RESPONSE                = 0x0001;
        public static final int UPDATE_RESPONSE                 = 0x0002;
        public static final int LICENSE_RESPONSE                = 0x0003;
        public static final int NEWSHEADER_RESPONSE             = 0x0004;
        public static final int NEWSCONTENT_RESPONSE            = 0x0005;
        public static final int SERVERLIST_RESPONSE             = 0x0006;
        public static final int PRICELEVELANALYSIS_RESPONSE     = 0x0007;
        public static final int PAGELIST_RESPONSE               = 0x0008;
        public static final int STREAM_CONNECTION_RESPONSE      = 0x0009;
        public static final int REMOVENEWS_RESPONSE             = 0x000A;
        public static final int SCROLLINGTEXT_DATA_RESPONSE     = 0x000B;
        public static final int OLD_VERSION_RESPONSE            = 0x000C;
        public static final int SCROLLINGTEXT_ITEMCOUNT_RESPONSE =0x000D;
        public static final int SCROLLINGTEXT_NEWS_RESPONSE     = 0x000E;
        public static final int PRICELIST_RESPONSE              = 0x000F;
        public static final int ENDOFDATA_RESPONSE              = 0x0010;
        public static final int SEANCE_RESPONSE                 = 0x0011;
        public static final int GRAPHICDATA_START_RESPONSE      = 0x0012;
        public static final int GRAPHICDATA_PACKAGE_RESPONSE    = 0x0013;
        public static final int MESSAGE_RESPONSE                = 0x0014;
        public static final int STOCKDEPTH_ROWCOUNT_RESPONSE    = 0x0015;
        public static final int STOCKDEPTH_INSERT_RESPONSE      = 0x0016;
        public static final int STOCKDEPTH_REFRESH_RESPONSE     = 0x0017;
        public static final int STOCKDEPTH_UPDATE_RESPONSE      = 0x0018;
        public static final int STOCKDEPTH_DELETE_RESPONSE      = 0x0019;
        public static final int TRADE_UPDATE_RESPONSE           = 0x001A;
        public static final int BROKERAGEHOUSES_RESPONSE        = 0x001B;
        public static final int STOCKDEPTH_HEADER_RESPONSE      = 0x001C;
        public static final int ADDSYMBOL_RESPONSE              = 0x001D;
        public static final int REMOVESYMBOL_RESPONSE           = 0x001E;
        public static final int SYMBOLDEF_COMPLETE              = 0x001F;
        public static final int SERVICE_READY                   = 0X0020;
        /**
         * SERVER_TYPE is listed before the warrant codes but has the highest value, 0x67 = 103.
         */
        public static final int SERVER_TYPE                     = 0x0067;
        public static final int WARRANT_UNDERLYING_RESPONSE     = 0x0064;
        public static final int WARRANT_CALCULATOR_RESPONSE     = 0x0065;
        public static final int WARRANT_GREENPAGE_RESPONSE      = 0x0066;
    }
}
