package com.belmenex.bridgemodule.data.models.eft;

/**
 * One bank from the "Item" array of MTXBridgeBanks.
 */
public class MTXBridgeBank {
}
