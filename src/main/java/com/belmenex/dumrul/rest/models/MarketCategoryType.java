/*
 * Category kinds; a new MarketCategory is DEFAULT unless given ANALYSIS.
 */
package com.belmenex.dumrul.rest.models;

public enum MarketCategoryType {
    ANALYSIS, DEFAULT
}
