package com.belmenex.basewebconnection;

public final class R {

    private R() {
    }
}
