package com.belmenex.mtxticker;

public final class R {
    private R() {}

    public static final class color {
        public static final int ticker_text_color = 2131100017;
        public static final int ticker_title_text_color = 2131100018;
    }

    public static final class dimen {
        public static final int ticker_text_size = 2131165773;
    }

    public static final class drawable {
        public static final int down = 2131231001;
        public static final int ticker_background = 2131231440;
        public static final int up = 2131231453;
    }

    public static final class id {
        public static final int hsvSymbolList = 2131296869;
        public static final int imgViewArrow = 2131296885;
        public static final int llTickerContainer = 2131297188;
        public static final int tv1 = 2131297792;
        public static final int tv2 = 2131297798;
        public static final int tv3 = 2131297803;
        public static final int tv4 = 2131297809;
        public static final int viewSeperator = 2131298020;
    }

    public static final class layout {
        public static final int ticker_layout = 2131493277;
        public static final int ticker_symbol_layout = 2131493278;
    }
}
