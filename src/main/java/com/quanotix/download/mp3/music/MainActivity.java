package com.quanotix.download.mp3.music;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quanotix.download.mp3.music.Adapters.ImageAdapter;

/**
 * The launcher: a grid menu of the three genres, the downloads, the privacy policy and more apps.
 */
public class MainActivity extends Activity {

    private static final String[] MENU = {"POP MUSIC", "ROCK MUSIC", "JAZZ MUSIC", "DOWNLOADED MUSIC",
            "PRIVACY POLICY", "MORE APPS"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        GridView gridView = (GridView) findViewById(R.id.grid);
        gridView.setAdapter(new ImageAdapter(this, MENU));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(MainActivity.this, Music1.class));
                        break;
                    case 1:
                        startActivity(new Intent(MainActivity.this, Music2.class));
                        break;
                    case 2:
                        startActivity(new Intent(MainActivity.this, Music3.class));
                        break;
                    case 3:
                        startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
                        break;
                    case 4:
                        openUrl(R.string.privacy_policy_url);
                        break;
                    default:
                        openUrl(R.string.more_apps_url);
                }
            }
        });
    }

    private void openUrl(int setting) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(setting))));
    }
}
