package com.talvorix.feature.settings;

public final class R {
    private R() {
    }
}
