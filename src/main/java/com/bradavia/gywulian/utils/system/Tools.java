/*
 * Holds one shared Gson instance, created when the class loads and used by the Retrofit converter
 * in OpickLoader.
 */
package com.bradavia.gywulian.utils.system;

import com.google.gson.Gson;

public class Tools {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
