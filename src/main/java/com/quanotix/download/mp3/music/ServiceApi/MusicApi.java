package com.quanotix.download.mp3.music.ServiceApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Client of the music service. Blocks, so it must be called off the main thread.
 */
public class MusicApi {

    private final String apiUrl;

    /** @param apiUrl the service's base url, ending in a slash (the api_url setting) */
    public MusicApi(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /**
     * GET tracks?genre=..., answered by a JSON array of {title, author, image, url}.
     *
     * @throws IOException when the service can't be reached or answers with an error status
     * @throws JSONException when the answer is not that JSON
     */
    public ArrayList<ListModelTracks> getTracks(String genre) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl + "tracks?genre="
                + URLEncoder.encode(genre, "UTF-8")).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("Service answered " + connection.getResponseCode());
            JSONArray array = new JSONArray(read(connection.getInputStream()));
            ArrayList<ListModelTracks> tracks = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject track = array.getJSONObject(i);
                tracks.add(new ListModelTracks(track.getString("title"), track.getString("author"),
                        track.getString("image"), track.getString("url")));
            }
            return tracks;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; )
                out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
