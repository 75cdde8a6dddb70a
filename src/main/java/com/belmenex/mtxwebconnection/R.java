package com.belmenex.mtxwebconnection;

public final class R {
    private R() {}
}
