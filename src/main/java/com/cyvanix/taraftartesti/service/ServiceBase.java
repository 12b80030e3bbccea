package com.cyvanix.taraftartesti.service;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the quiz server's JSON answers.
 */
public class ServiceBase {

    /**
     * GETs the url and reads its JSON body into the given type; a failed request throws.
     */
    public static <T> T getDataResult(String url, Class<T> type) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The body is always read as UTF-8, whatever charset the server declares.
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, type);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // An HTTP error status also surfaces here, since getInputStream throws for it;
            // malformed JSON comes out of Gson unwrapped.
            throw new IllegalStateException("Download failed: " + url, e);
        }
    }
}
