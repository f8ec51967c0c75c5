package org.pelsatra.dayz;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
