package com.talvorix.core.config;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_talvorix_mark = 2131165279;
    }
}
