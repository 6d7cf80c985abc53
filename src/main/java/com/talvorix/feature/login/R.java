package com.talvorix.feature.login;

public final class R {
    private R() {
    }
}
