package com.talvorix.core.network;

public final class R {
    private R() {
    }
}
