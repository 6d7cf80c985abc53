package com.talvorix.feature.courses;

public final class R {
    private R() {
    }
}
