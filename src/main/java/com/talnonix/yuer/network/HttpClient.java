package com.talnonix.yuer.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.talnonix.yuer.dto.BaseDTO;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

/**
 * Runs a GET on the app's server off the main thread and hands the JSON answer, read into the DTO
 * type, to the delegate on the main thread.
 */
public class HttpClient {
    /** The server's address, a setting: the start and the tests point it at the server in stubs/. */
    public static String sServer = "http://localhost:8080/";
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static <T extends BaseDTO> void get(String path, Class<T> type, HttpDelegate<T> delegate) {
        new Thread(() -> {
            try (Reader reader = new InputStreamReader(new URL(sServer + path).openStream(), "UTF-8")) {
                T dto = new Gson().fromJson(reader, type);
                sMainHandler.post(() -> delegate.dispatch(dto, null));
            } catch (Exception e) {
                sMainHandler.post(() -> delegate.dispatch(null, e));
            }
        }).start();
    }
}
