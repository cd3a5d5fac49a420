/*
 * Pretty-prints a JSON object or array string under a header line and writes it to the Android
 * debug log.
 */
package com.dranoren.travel.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLog extends BaseLog {
    public static void printJson(String tag, String msg, String headString) {

        String message;

        try {
            // The first character picks the parser; other text, or text that fails to parse, is
            // logged unchanged, and a null msg throws because only JSONException is caught.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(JSON_INDENT);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(JSON_INDENT);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }

        message = headString + LINE_SEPARATOR + message;

        // Walk the message in 4000-character chunks
        for (int start = 0; start < message.length(); start += 4000) {
            // A 9000-character message gives three calls of 4000, 4000 and 1000 characters.
            Log.d(tag, message.substring(start, Math.min(start + 4000, message.length())));
        }
    }
}
