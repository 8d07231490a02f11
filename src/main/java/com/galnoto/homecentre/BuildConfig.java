package com.galnoto.homecentre;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
