package com.talvorix.feature.exam;

public final class R {
    private R() {
    }
}
