/*
 * Four constants, each carrying a string identical to its own constant name, which getName
 * returns.
 */
package com.belmenex.dumrul.rest.models.akdvolume.enums;

public enum AkdVolumeSymbolType {

    XUTUM("XUTUM"),
    XU100("XU100"),
    XU050("XU050"),
    XU030("XU030");

    private String name = "";

    AkdVolumeSymbolType(String name) {
        this.name= name;
    }

    public String getName() {
        return name;
    }
}
