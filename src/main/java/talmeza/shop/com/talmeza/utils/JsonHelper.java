package talmeza.shop.com.talmeza.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the backend's answers, {"state":"0","list":[...]}.
 */
public class JsonHelper {

    /**
     * The value under key as text: "0" for "state", the array's JSON text for "list". A body that
     * is not a JSON object, or lacks the key, gives the empty string.
     */
    public static String getStateCode(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * One map per element of the array, holding those keys of it; a missing key maps to null.
     */
    public static List<Map<String, Object>> jsonArraytoList(String jsonArray, String[] keys) {
        List<Map<String, Object>> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonArray);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Map<String, Object> map = new HashMap<>();
                for (String key : keys) {
                    map.put(key, object.opt(key));
                }
                list.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
