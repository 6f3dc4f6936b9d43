/*
 * Base for the data-access classes: holds the shared Http singleton, the caller's Context, and the
 * most recent response string.
 */
package com.selririx.dao;

import android.content.Context;

import com.selririx.http.Http;

public class BaseDao {

    protected String result;
    protected Http http;
    protected Context context;

    protected String LIST = "list";

    public BaseDao(Context context) {
        this.http = Http.getInstance();
        this.context = context;
    }
}
