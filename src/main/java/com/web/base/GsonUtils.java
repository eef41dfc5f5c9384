package com.web.base;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {
    /** The object that the JSON text holds, or null when the text is not such JSON. */
    public static <T> T getObjFromJSON(String json, Class<T> type) {
        try {
            // Gson's parse errors extend JsonParseException, so text that is not JSON of this
            // shape gives null instead of throwing.
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
