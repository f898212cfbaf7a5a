package com.dorvotia.game.tips;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
