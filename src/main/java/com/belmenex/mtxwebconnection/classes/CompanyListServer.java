/*
 * Top-level holder grouping the company array, price-step tables and banners with a nasdaq flag.
 */
package com.belmenex.mtxwebconnection.classes;

public class CompanyListServer {
    public boolean nasdaq;
    public Company[] kurumlar;
    public PriceSteps[] priceSteps;
    public Banners banners;
}
