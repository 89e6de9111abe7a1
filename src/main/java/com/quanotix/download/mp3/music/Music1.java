package com.quanotix.download.mp3.music;

import android.app.Activity;
import android.app.DownloadManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.quanotix.download.mp3.music.Adapters.CustomAdapter2;
import com.quanotix.download.mp3.music.ServiceApi.ListModelTracks;
import com.quanotix.download.mp3.music.ServiceApi.MusicApi;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Pop tracks: lists them, plays one and downloads one. Music2 and Music3 change only the genre
 * and the adapter.
 */
public class Music1 extends Activity {

    ListView listView;
    ArrayList<ListModelTracks> tracks = new ArrayList<>();
    MediaPlayer mediaPlayer;
    /** The track that mediaPlayer plays, or -1. */
    int playingPosition = -1;

    protected String getGenre() {
        return "pop";
    }

    protected BaseAdapter createAdapter(ArrayList<ListModelTracks> data) {
        return new CustomAdapter2(this, data, getResources());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        listView = (ListView) findViewById(R.id.list);

        final MusicApi api = new MusicApi(getString(R.string.api_url));
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ListModelTracks> result;
                boolean failed = false;
                try {
                    result = api.getTracks(getGenre());
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    result = new ArrayList<>();
                    failed = true;
                }
                final ArrayList<ListModelTracks> loaded = result;
                final boolean showError = failed;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (showError)
                            Toast.makeText(Music1.this, R.string.service_error, Toast.LENGTH_LONG).show();
                        tracks = loaded;
                        listView.setAdapter(createAdapter(loaded));
                    }
                });
            }
        }).start();
    }

    /** Plays the track, or stops it when it is the one playing. */
    public void onPlayButtonClick(int position) {
        if (position == playingPosition)
            stopPlaying();
        else
            play(position);
    }

    public void onItemClick(int position) {
        play(position);
    }

    public void onDownloadBtnClick(int position) {
        ListModelTracks track = tracks.get(position);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(track.getUrl()));
        request.setTitle(track.getTitle());
        request.setDescription(track.getAuthor());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, track.getTitle() + ".mp3");
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(this, R.string.download_started, Toast.LENGTH_SHORT).show();
    }

    private void play(int position) {
        stopPlaying();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(tracks.get(position).getUrl());
        } catch (IOException e) {
            e.printStackTrace();
            stopPlaying();
            return;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                stopPlaying();
            }
        });
        mediaPlayer.prepareAsync();
        playingPosition = position;
    }

    private void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingPosition = -1;
    }

    @Override
    protected void onDestroy() {
        stopPlaying();
        super.onDestroy();
    }
}
