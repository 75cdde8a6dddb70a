package com.github.mikephil.charting;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int bar_length = 2130968658;
        public static final int bar_orientation_horizontal = 2130968659;
        public static final int bar_pointer_halo_radius = 2130968660;
        public static final int bar_pointer_radius = 2130968661;
        public static final int bar_thickness = 2130968662;
        public static final int color_center_halo_radius = 2130968801;
        public static final int color_center_radius = 2130968802;
        public static final int color_pointer_halo_radius = 2130968803;
        public static final int color_pointer_radius = 2130968804;
        public static final int color_wheel_radius = 2130968805;
        public static final int color_wheel_thickness = 2130968806;

        private attr() {
        }
    }

    public static final class string {
        public static final int str_ = 2131755586;
        public static final int str_1dk = 2131755587;
        public static final int str_5dk = 2131755588;
        public static final int str_60dk = 2131755589;
        public static final int str_bar = 2131755623;
        public static final int str_bar_settings = 2131755624;
        public static final int str_candle = 2131755643;
        public static final int str_colorselection_add = 2131755660;
        public static final int str_colorselection_back = 2131755661;
        public static final int str_cs_color1 = 2131755670;
        public static final int str_cs_color2 = 2131755671;
        public static final int str_cs_color3 = 2131755672;
        public static final int str_cs_period1 = 2131755673;
        public static final int str_cs_period2 = 2131755674;
        public static final int str_cs_period3 = 2131755675;
        public static final int str_cs_stddeviation = 2131755676;
        public static final int str_day = 2131755702;
        public static final int str_indicator_settings = 2131755751;
        public static final int str_indicators = 2131755752;
        public static final int str_line = 2131755762;
        public static final int str_listitem_color = 2131755763;
        public static final int str_listitem_period = 2131755764;
        public static final int str_ohlc = 2131755818;
        public static final int str_ok_btn = 2131755819;
        public static final int str_period_settings = 2131755832;
        public static final int str_slide_bolinger = 2131755891;
        public static final int str_slider_bottomwindow = 2131755892;
        public static final int str_slider_datagraph = 2131755893;
        public static final int str_slider_ema = 2131755894;
        public static final int str_slider_macd = 2131755895;
        public static final int str_slider_rsi = 2131755896;
        public static final int str_slider_sma = 2131755897;
        public static final int str_slider_volume = 2131755898;
        public static final int str_trading_view = 2131755910;

        private string() {
        }
    }

    public static final class layout {
        public static final int chart_color_selection = 2131492932;
        public static final int chart_indicator_activity = 2131492933;
        public static final int chart_listitem_indicator = 2131492935;
        public static final int chart_main = 2131492936;

        private layout() {
        }
    }

    public static final class id {
        public static final int Color1TV = 2131296260;
        public static final int Color2TV = 2131296261;
        public static final int ColorTV = 2131296262;
        public static final int EMAvarageTV = 2131296263;
        public static final int SMAvarageTV = 2131296274;
        public static final int addBTN = 2131296348;
        public static final int backBTN = 2131296393;
        public static final int bbContainerLL = 2131296404;
        public static final int bollingerBandsLL = 2131296421;
        public static final int bottomChartContainer = 2131296430;
        public static final int btn_DetayChartBar = 2131296467;
        public static final int btn_DetayChartCandle = 2131296468;
        public static final int btn_DetayChartIndicators = 2131296469;
        public static final int btn_DetayChartLine = 2131296470;
        public static final int btn_DetayChartOHLC = 2131296471;
        public static final int btn_DetayTradeView = 2131296472;
        public static final int chartBarCountTv = 2131296550;
        public static final int chartOkBtn = 2131296552;
        public static final int chartPeriodTv = 2131296553;
        public static final int chartsLL = 2131296557;
        public static final int color1IV = 2131296591;
        public static final int color1LL = 2131296592;
        public static final int color1TV = 2131296593;
        public static final int color2IV = 2131296594;
        public static final int color2LL = 2131296595;
        public static final int color2TV = 2131296596;
        public static final int color3IV = 2131296597;
        public static final int color3LL = 2131296598;
        public static final int color3TV = 2131296599;
        public static final int dataHeaderTV = 2131296652;
        public static final int detayChartBtn1dk = 2131296680;
        public static final int detayChartBtn5dk = 2131296681;
        public static final int detayChartBtn60dk = 2131296682;
        public static final int detayChartBtnArrow = 2131296683;
        public static final int detayChartBtnGundk = 2131296684;
        public static final int detayChartBtnUp = 2131296685;
        public static final int deviationTV = 2131296687;
        public static final int deviationValueTV = 2131296688;
        public static final int emaContainerLL = 2131296729;
        public static final int expMovingAvLL = 2131296759;
        public static final int headerRL = 2131296852;
        public static final int headerTV = 2131296853;
        public static final int headerTv = 2131296854;
        public static final int img1IV = 2131296881;
        public static final int img2IV = 2131296882;
        public static final int img3IV = 2131296883;
        public static final int indicatorContentLL = 2131296893;
        public static final int indicatorDeleteBTN = 2131296894;
        public static final int indicatorOkBTN = 2131296895;
        public static final int llColor1BG = 2131297124;
        public static final int llColor2BG = 2131297125;
        public static final int llColor3BG = 2131297126;
        public static final int llColorSelectionColors = 2131297127;
        public static final int llColorSelectionPeriod = 2131297128;
        public static final int ll_DetayChartLayout = 2131297201;
        public static final int macdContainerLL = 2131297253;
        public static final int macdImg1IV = 2131297254;
        public static final int macdImg2IV = 2131297255;
        public static final int macdLL = 2131297256;
        public static final int macdPeriodValueTV = 2131297257;
        public static final int macdRB = 2131297258;
        public static final int period1ET = 2131297412;
        public static final int period1LL = 2131297413;
        public static final int period1TV = 2131297414;
        public static final int period2ET = 2131297415;
        public static final int period2LL = 2131297416;
        public static final int period2TV = 2131297417;
        public static final int period3ET = 2131297418;
        public static final int period3LL = 2131297419;
        public static final int period3TV = 2131297420;
        public static final int periodTV = 2131297421;
        public static final int periodValueTV = 2131297422;
        public static final int picker = 2131297423;
        public static final int progressbar_default = 2131297445;
        public static final int rlColorSelectionHeader = 2131297493;
        public static final int rl_DetayChartBottomLayout = 2131297507;
        public static final int rl_DetayChartTopLayout = 2131297508;
        public static final int rl_chartArea = 2131297509;
        public static final int rsiContainerLL = 2131297556;
        public static final int rsiImg1IV = 2131297557;
        public static final int rsiLL = 2131297558;
        public static final int rsiPeriodValueTV = 2131297559;
        public static final int rsiRB = 2131297560;
        public static final int scrollView = 2131297576;
        public static final int simpleMovingAvLL = 2131297609;
        public static final int smaContainerLL = 2131297616;
        public static final int stockCodeTv = 2131297651;
        public static final int subChartTV = 2131297665;
        public static final int topChartContainer = 2131297777;
        public static final int volumeContainerLL = 2131298033;
        public static final int volumeImg1IV = 2131298034;
        public static final int volumeLL = 2131298035;
        public static final int volumePeriodValueTV = 2131298036;
        public static final int volumeRB = 2131298037;

        private id() {
        }
    }

    public static final class dimen {
        public static final int bar_length = 2131165278;
        public static final int bar_pointer_halo_radius = 2131165279;
        public static final int bar_pointer_radius = 2131165280;
        public static final int bar_thickness = 2131165281;
        public static final int color_center_halo_radius = 2131165307;
        public static final int color_center_radius = 2131165308;
        public static final int color_pointer_halo_radius = 2131165309;
        public static final int color_pointer_radius = 2131165310;
        public static final int color_wheel_radius = 2131165311;
        public static final int color_wheel_thickness = 2131165312;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int chart_area_background = 2131230932;
        public static final int chart_arrow_left = 2131230933;
        public static final int chart_arrow_left_selected = 2131230934;
        public static final int chart_arrow_right = 2131230935;
        public static final int chart_arrow_right_selected = 2131230936;
        public static final int chart_button_color_selector = 2131230937;
        public static final int chart_center = 2131230938;
        public static final int chart_center_selected = 2131230939;
        public static final int chart_check_box_selected = 2131230940;
        public static final int chart_checkbox_not_selected = 2131230941;
        public static final int chart_checkbox_selector = 2131230942;
        public static final int chart_color_selection_bg = 2131230943;
        public static final int chart_down_arrow_selector = 2131230944;
        public static final int chart_header_bg = 2131230945;
        public static final int chart_icon_plus = 2131230946;
        public static final int chart_indicator_activity_bg = 2131230947;
        public static final int chart_indicator_bg = 2131230948;
        public static final int chart_indicator_container_bg = 2131230949;
        public static final int chart_left = 2131230950;
        public static final int chart_left_selected = 2131230951;
        public static final int chart_right = 2131230952;
        public static final int chart_right_selected = 2131230953;
        public static final int chart_single_btn_selector = 2131230954;
        public static final int chart_tekli = 2131230955;
        public static final int chart_tekli_selected = 2131230956;
        public static final int chart_up_arrow_selector = 2131230957;
        public static final int close_button = 2131230961;

        private drawable() {
        }
    }

    public static final class styleable {
        public static final int ColorBars_bar_length = 0;
        public static final int ColorBars_bar_orientation_horizontal = 1;
        public static final int ColorBars_bar_pointer_halo_radius = 2;
        public static final int ColorBars_bar_pointer_radius = 3;
        public static final int ColorBars_bar_thickness = 4;
        public static final int ColorPicker_color_center_halo_radius = 0;
        public static final int ColorPicker_color_center_radius = 1;
        public static final int ColorPicker_color_pointer_halo_radius = 2;
        public static final int ColorPicker_color_pointer_radius = 3;
        public static final int ColorPicker_color_wheel_radius = 4;
        public static final int ColorPicker_color_wheel_thickness = 5;
        public static final int[] ColorBars = {2130968658, 2130968659, 2130968660, 2130968661, 2130968662};
        public static final int[] ColorPicker = {2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806};

        private styleable() {
        }
    }

    public static final class color {
        public static final int chart_btn_text_color = 2131099710;
        public static final int chart_color_selection_header_color = 2131099711;
        public static final int chart_color_selection_text_color = 2131099712;
        public static final int chart_indicator_subheader_color = 2131099713;
        public static final int chart_indicator_text_color = 2131099714;
        public static final int chart_selected_btn_text_color = 2131099715;

        private color() {
        }
    }
}
