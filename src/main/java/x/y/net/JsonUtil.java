/*
 * Wraps org.json so that each read and write either works or quietly falls back, and catches
 * Throwable so that a null object also ends in the default. Most readers first call isNull, which
 * is true both for a missing key and for an explicit JSON null, and only then let the org.json opt
 * method convert the value.
 */
package x.y.net;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON读写工具，所有方法都不抛出异常。缺少的键、null值或类型不符时返回默认值。
 */
public class JsonUtil {

    /**
     * 写入一个值（int、long、boolean、String或JSONArray），值为null时不写入该键
     */
    public static void put(JSONObject jsonObject, String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (Throwable e) {
            // do nothing
        }
    }

    public static int optInt(JSONObject jsonObject, String key, int defaultValue) {
        try {
            // org.json converts compatible values here, so a string "12" reads as 12, while "abc"
            // or an object falls back to defaultValue.
            return jsonObject.isNull(key) ? defaultValue : jsonObject.optInt(key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static long optLong(JSONObject jsonObject, String key, long defaultValue) {
        try {
            return jsonObject.isNull(key) ? defaultValue : jsonObject.optLong(key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static boolean optBoolean(JSONObject jsonObject, String key, boolean defaultValue) {
        try {
            return jsonObject.isNull(key) ? defaultValue : jsonObject.optBoolean(key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static String optString(JSONObject jsonObject, String key, String defaultValue) {
        try {
            // The isNull test matters most here, because org.json's optString would turn an
            // explicit JSON null into the text "null" instead of the default.
            return jsonObject.isNull(key) ? defaultValue : jsonObject.optString(key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static JSONArray optJSONArray(JSONObject jsonObject, String key, JSONArray defaultValue) {
        try {
            // optJSONArray gives null both for a missing key and for a value that is not an array,
            // so no isNull check is needed.
            JSONArray jsonArray = jsonObject.optJSONArray(key);
            return jsonArray == null ? defaultValue : jsonArray;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static String optStringAt(JSONArray jsonArray, int index, String defaultValue) {
        try {
            // isNull is also true for an index past the end, so a two-element array returns the
            // default for index 2.
            return jsonArray.isNull(index) ? defaultValue : jsonArray.optString(index, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    /**
     * @return 解析得到的JSONObject，文本为null或不是JSON对象时返回null
     */
    public static JSONObject parse(String jsonString) {
        try {
            return new JSONObject(jsonString);
        } catch (Throwable e) {
            return null;
        }
    }
}
