package com.pridefen.alvaro;

public final class BuildConfig {
    public static final boolean DEBUG = false;

}
