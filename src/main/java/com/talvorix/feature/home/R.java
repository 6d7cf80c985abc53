package com.talvorix.feature.home;

public final class R {
    private R() {
    }
}
