package com.selririx.activity;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
