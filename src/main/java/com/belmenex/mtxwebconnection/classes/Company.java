/*
 * Plain data holder for one company's settings: several server address strings, flags for GET use
 * and features, fraction-digit counts for monetary and stock values, and the expire and price
 * types offered, each carrying a TR and EN title, plus a market-order message.
 */
package com.belmenex.mtxwebconnection.classes;

public class Company {
    public String name;
    public boolean nasdaq;
    public String loginServer;
    public boolean stockUseGetMethod;
    public String stockServer;
    public String stockServer2;
    public int monetaryFractionCount;
    public int stockFractionCount;
    public boolean viop;
    public int id;
    public String viopServer;
    public String viopServer2;
    public boolean viopUseGetMethod;
    public boolean calculatePortfolio;
    public ExpireType[] expireTypes;
    public PriceType[] priceTypes;
    public OrderExpireTypeMsg marketOrderExpireTypeMsg;

}
