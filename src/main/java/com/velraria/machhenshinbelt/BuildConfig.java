package com.velraria.machhenshinbelt;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
