package com.talvorix.core.database;

public final class R {
    private R() {
    }
}
