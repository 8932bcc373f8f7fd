package com.application.imagepuzzle;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
