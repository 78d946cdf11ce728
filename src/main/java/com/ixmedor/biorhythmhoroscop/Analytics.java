/*
 * Reports screen views and named events to a remote analytics service over HTTPS, and each request
 * runs on its own new thread so callers return at once. The service knows the device by a numeric
 * id stored under "id" in the default shared preferences. When that id is absent, sendView or
 * sendEvent first calls sendDeviceAndContinue. That call posts a hashed device identifier and the
 * model, saves the returned id, and then re-invokes the original call. Every request carries the
 * same Basic authorization header and a JSON body, and every failure is caught and only printed,
 * so callers never see an error.
 */
package com.ixmedor.biorhythmhoroscop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

final class Analytics {

    /**
     * The Basic authorization header is built once when the class loads and is sent with every
     * request.
     */
    private final static String b64 = Base64.encodeToString("biorhythm_android:PASSWORD_PLACEHOLDER".getBytes(), Base64.NO_WRAP);
    private final static String basicAuth = "Basic " + b64;
    private final static String analyticsURL = "https://analytics.biorhythm-stats.example/analytics/biorhythm_android/";

    /**
     * Builds a per-device UUID from the Android ID, the build serial and the length of the joined
     * board, brand, manufacturer and model strings. Each source that throws falls back to an empty
     * string or 0. nameUUIDFromBytes hashes the joined text, so the same inputs always yield the
     * same UUID.
     */
    private static String getDeviceUUID(Context context){
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex){
            System.out.println("Can't get androidId");
        }
        String realSerial = "";
        try {
            realSerial = Build.SERIAL;
        } catch (Exception ex){
            System.out.println("Can't get Build.SERIAL");
        }
        int pseudoId = 0;
        try {
            pseudoId = (Build.BOARD + Build.BRAND + Build.MANUFACTURER + Build.MODEL).length();
        } catch (Exception ex){
            System.out.println("Can't build Pseudo Id");
        }
        UUID uuid = UUID.nameUUIDFromBytes((androidId + realSerial + pseudoId).getBytes());
        return uuid.toString();


    }
    /**
     * Prefers the brand, falls back to the manufacturer, then appends the model after a space. For
     * example, brand Foo and model Bar give "Foo Bar"; with no brand or manufacturer the result is
     * just the model, or an empty string.
     */
    private static String getDeviceModel(){

        String manufacturer = "";
        if (Build.BRAND != null && Build.BRAND.length() > 0) {
            manufacturer = Build.BRAND;
        }
        if (manufacturer.equals("") && Build.MANUFACTURER != null && Build.MANUFACTURER.length() > 0) {
            manufacturer = Build.MANUFACTURER;
        }
        if (Build.MODEL != null && Build.MODEL.length() > 0) {
            if (manufacturer.equals("")) {
                manufacturer = Build.MODEL;
            } else {
                manufacturer += " " + Build.MODEL;
            }
        }
        return manufacturer;
    }

    // escapes quotes and backslashes for use inside a JSON string literal
    private static String jsonEscape(String value){
        // Null passes through, so string concatenation puts the text null into the JSON value.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped; otherwise the backslash added in
        // front of each quote would itself be doubled.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }


    /**
     * Posts the view number with the stored device id to the pageView endpoint on a background
     * thread.
     */
    static void sendView(final Context context, final String viewNumber){

        new Thread(new Runnable() {
            public void run() {
                try {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    // -1 means the device has not yet been registered with the service.
                    long ID = prefs.getLong("id", -1);

                    if (ID != -1) {
                        URL url = new URL (analyticsURL + "pageView");
                        String json = "{\"id\":\"" +String.valueOf(ID) + "\",\"num\":\"" + viewNumber + "\"}";
                        System.out.println("json is:" + json);
                        HttpsURLConnection client = (HttpsURLConnection) url.openConnection();
                        client.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                        client.setRequestProperty ("Authorization",basicAuth);
                        client.setDoOutput(true);
                        client.setRequestMethod("POST");
                        OutputStream outStream = client.getOutputStream();
                        outStream.write(json.getBytes());
                        outStream.flush();
                        outStream.close();
                        // Asking for the response code completes the request; the response body is
                        // not read.
                        int responseCode=client.getResponseCode();
                        System.out.println("responseCode" + responseCode);
                        client.disconnect();
                    } else {
                        // Registers the device first and carries the view number along, with null
                        // event arguments, so the view is sent once the id is stored.
                        sendDeviceAndContinue(context, viewNumber, null, null);
                    }
                } catch (Exception ex) {
                    System.out.println("No internet connection available.");
                }
            }
        }).start();

    }

    /**
     * Registers the device, stores the id the service returns, then resumes whichever call
     * triggered it: a non-null viewNumber means a view, and otherwise an event.
     */
    private static void sendDeviceAndContinue(final Context context, final String viewNumber, final String eventName, final String eventDetail){

        new Thread(new Runnable() {
            public void run() {
                try {
                    URL url = new URL (analyticsURL + "device");
                    String json = "{\"uuid\":\"" +getDeviceUUID(context) + "\",\"model\":\"" + getDeviceModel() + "\"}";
                    System.out.println("json is:" + json);
                    HttpsURLConnection client = (HttpsURLConnection) url.openConnection();
                    client.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    client.setRequestProperty ("Authorization",basicAuth);
                    client.setDoOutput(true);
                    client.setRequestMethod("POST");
                    OutputStream outStream = client.getOutputStream();
                    outStream.write(json.getBytes());
                    outStream.flush();
                    outStream.close();
                    int responseCode=client.getResponseCode();
                    System.out.println("responseCode" + responseCode);
                    // Only 200 and 201 count as success; any other status drops the pending view
                    // or event.
                    if (responseCode == 201 || responseCode == 200){
                        InputStream in = new BufferedInputStream(client.getInputStream());

                        String newLine = System.getProperty("line.separator");
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        StringBuilder result = new StringBuilder();
                        boolean flag = false;
                        // Lines are joined with the platform separator, with none before the first
                        // line. The whole body must then parse as one long, so a multi-line or
                        // non-numeric body throws and is caught below.
                        for (String line; (line = reader.readLine()) != null; ) {
                            result.append(flag ? newLine : "").append(line);
                            flag = true;
                        }
                        System.out.println(Long.parseLong(result.toString()));

                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putLong("id", Long.parseLong(result.toString()));
                        // commit writes synchronously, so the id is in preferences before the
                        // re-invoked sendView or sendEvent reads it on its own thread.
                        editor.commit();

                        in.close();
                        if (viewNumber != null){
                            sendView(context, viewNumber);
                        } else {
                            sendEvent(context, eventName, eventDetail);
                        }
                    } else {
                        System.out.println("Error: Could not get device ID from server.");
                    }
                    client.disconnect();
                } catch (Exception ex) {
                    System.out.println("No internet connection available.");
                }
            }
        }).start();

    }



    /**
     * Posts an event name and detail, both JSON-escaped, with the stored device id to the event
     * endpoint. Without an id it registers the device first, passing null for the view number so
     * the event is sent afterwards.
     */
    static void sendEvent(final Context context, final String eventName, final String eventDetail){

        new Thread(new Runnable() {
            public void run() {
                try {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    long ID = prefs.getLong("id", -1);
                    if (ID != -1) {
                        URL url = new URL (analyticsURL + "event");
                        String json = "{\"id\":\"" +String.valueOf(ID) + "\",\"name\":\"" + jsonEscape(eventName) + "\",\"detail\":\"" + jsonEscape(eventDetail) + "\"}";
                        System.out.println("json is:" + json);
                        HttpsURLConnection client = (HttpsURLConnection) url.openConnection();
                        client.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                        client.setRequestProperty ("Authorization",basicAuth);
                        client.setDoOutput(true);
                        client.setRequestMethod("POST");
                        OutputStream outStream = client.getOutputStream();
                        outStream.write(json.getBytes());
                        outStream.flush();
                        outStream.close();
                        int responseCode=client.getResponseCode();
                        System.out.println("responseCode" + responseCode);
                        client.disconnect();
                    } else {
                        sendDeviceAndContinue(context, null, eventName, eventDetail);
                    }
                } catch (Exception ex) {
                    System.out.println("No internet connection available.");
                }
            }
        }).start();

    }



}
