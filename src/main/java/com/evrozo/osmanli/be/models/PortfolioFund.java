/*
 * Holds one portfolio fund record as public fields with no behavior or validation. The field names
 * start with a lowercase letter followed by uppercase, so any mapper that binds by field name must
 * see keys spelled exactly that way. Numeric values use double or int, and the rest stay String.
 */
package com.evrozo.osmanli.be.models;

public class PortfolioFund {
    public double bIRIM_FIYAT;
    public double fund_montly;
    public String dURUM;
    public String vALOR_ATLATMA_SAATI;
    public String fON_KODU;
    public double oRTALAMA_MALIYET;
    public String dURUM_ACIKLAMA;
    public int iHBAR_GUN;
    public int sATIS_GUN_ARTIMI;
    public double kAR_ZARAR;
    public String iSLEM_BASLANGIC_SAATI;
    public double bUGUNKU_DEGER;
    public String iSLEM_BITIS_SAATI;
    public int fON_ID;
    public int aLIS_GUN_ARTIMI;
    public int aDET_YUVARLAMA;
    public double fON_GUNLUK_GETIRI;
    public int bLOKELI_FON_ADET;
    public String aDET_TUTAR;
    public double fON_TOPLAM_TUTAR;
    public int pAY_ADEDI;
    public double tOPLAM_MALIYET;
    public String yONETICI;
    public String tUR;
    public String fON_KATEGORI;
    public String fON_ADI;
    public String fON_TIPI;
    public double fON_AYLIK_GETIRI;
}
