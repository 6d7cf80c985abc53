package com.talvorix.core.navigation3;

public final class R {
    private R() {
    }
}
