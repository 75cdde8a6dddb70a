/*
 * Fourteen bare constants with no fields or methods. Reordering them changes their ordinal()
 * values.
 */
package com.belmenex.bridgemodule.enums;

/**
 * Hesap haklari
 */
public enum EnumAccountRight {
    ASY,
    OTR,
    ACN,
    CHC,
    EQP,
    WRF,
    GIP,
    SIP,
    TRB,
    BCF,
    BCD,
    RBF,
    COR,
    MCO

}
