/*
 * Converts request bodies for the network layer. Gson serializes a body either to JSON bytes or to
 * JSON that org.json parses. toMap, objectToMap and toList then walk the result recursively into
 * plain HashMap and List values. Nested objects become maps and arrays become lists. Every other
 * value, including JSONObject.NULL, is kept as it is.
 */
package com.briroria.ruyue.lib_common.libs.net.converter;

import com.google.gson.Gson;
import com.briroria.ruyue.coach.client.lib_net.converter.BaseConverter;
import com.briroria.ruyue.coach.client.lib_utils.other.DefaultUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter<T> extends BaseConverter<T> {

    @Override
    public byte[] requestBodyConverter(T body) {
        return new Gson().toJson(body).getBytes(DefaultUtils.DEFAULT_CHARSET);
    }

    @Override
    public HashMap<String, Object> bodyToParamsConverter(T body) {
        Gson gson = new Gson();
        // Stays null when the body does not serialize to a JSON object, for example a list or a
        // null body. In that case the JSONObject constructor throws and the exception is
        // swallowed.
        HashMap<String, Object> params = null;
        try {
            String bodyJson = gson.toJson(body);
            params = toMap(new JSONObject(bodyJson));
        } catch (Exception e) {
            //ignore
        }
        return params;
    }

    public static HashMap<String, Object> toMap(JSONObject object) throws JSONException {
        HashMap<String, Object> map = new HashMap();
        // Reference check against org.json's null sentinel; that case yields an empty map.
        if (object != JSONObject.NULL) {
            return objectToMap(object);
        } else {
            return map;
        }
    }

    public static HashMap<String, Object> objectToMap(JSONObject object)
            throws JSONException {
        HashMap<String, Object> map = new HashMap();
        Iterator keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = (String) keysItr.next();
            // Example: {"a":1,"b":[{"c":true}]} becomes {a=1, b=[{c=true}]}.
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = objectToMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = objectToMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }
}
