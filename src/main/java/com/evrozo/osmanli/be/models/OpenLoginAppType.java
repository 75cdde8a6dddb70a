/*
 * Pairs each constant with a Turkish display label and converts in both directions between
 * constants and labels. MENU is the fallback in each direction.
 */
package com.evrozo.osmanli.be.models;

public enum OpenLoginAppType {
    MENU("Menü"),      //Menu
    PORTFOLIO("Portföyüm"),      //Portfoylerim
    RESEARCH("Piyasa ve Araştırma"),      //Piyasa ve Araştırma
    ISE("Hisse"),      //Hisse
    VIOP("Viop"),     //Vadeli & Opsiyon(VIOP)
    FON("Fon"),      //Fon
    FASTBUYSELL("Hızlı Al/Sat"),     //Hizli Al/Sat
    CUSTOMORDERS("Özel Emirler");     //Ozel Emirler

    private final String desc;

    OpenLoginAppType(String inc){
        desc =  inc;
    }

    /**
     * Compares the argument with each label exactly, including case and Turkish letters, so
     * Portfoyum does not match Portföyüm and yields MENU; a null argument throws
     * NullPointerException on the first equals call.
     */
    public static OpenLoginAppType getValue(String inc) {

        if (inc.equals(MENU.desc)) {
            return MENU;
        }
        else if (inc.equals(PORTFOLIO.desc)) {
            return PORTFOLIO;
        }
        else if (inc.equals(RESEARCH.desc)) {
            return RESEARCH;
        }
        else if (inc.equals(ISE.desc)) {
            return ISE;
        }
        else if (inc.equals(VIOP.desc)) {
            return VIOP;
        }
        else if (inc.equals(FON.desc)) {
            return FON;
        }
        else if (inc.equals(FASTBUYSELL.desc)) {
            return FASTBUYSELL;
        }
        else if (inc.equals(CUSTOMORDERS.desc)) {
            return CUSTOMORDERS;
        }
        else  {
            return MENU;
        }
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the same result as inc.getDesc() for every constant, since each branch covers one
     * constant; the final else is reached only if a constant is added without a branch, and a null
     * argument throws NullPointerException.
     */
    public static String getDesc(OpenLoginAppType inc) {

        if (inc.equals(MENU)) {
            return MENU.getDesc();
        } else if (inc.equals(PORTFOLIO)) {
            return PORTFOLIO.getDesc();
        } else if (inc.equals(RESEARCH)) {
            return RESEARCH.getDesc();
        } else if (inc.equals(ISE)) {
            return ISE.getDesc();
        } else if (inc.equals(VIOP)) {
            return VIOP.getDesc();
        } else if (inc.equals(FON)) {
            return FON.getDesc();
        } else if (inc.equals(CUSTOMORDERS)) {
            return CUSTOMORDERS.getDesc();
        } else if (inc.equals(FASTBUYSELL)) {
            return FASTBUYSELL.getDesc();
        } else {
            return MENU.getDesc();
        }
    }
}
