package com.talvorix.feature.homework;

public final class R {
    private R() {
    }
}
