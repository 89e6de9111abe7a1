package com.quanotix.download.mp3.music;

import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuShowsSixCellsAndOpensWhatEachNames() throws Exception {
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.grid);
        // Picasso loads the named cells' icons on its own thread.
        StubService.waitFor(() -> grid.getChildCount() == 6 && image(grid, 5).getDrawable() != null);

        String[] labels = {"POP MUSIC", "ROCK MUSIC", "JAZZ MUSIC", "DOWNLOADED MUSIC", "PRIVACY POLICY", "MORE APPS"};
        int[] icons = {R.drawable.music_icon, R.drawable.music_icon, R.drawable.music_icon,
                R.drawable.downloaded_music, R.drawable.privacy_icon, R.drawable.more_icon};
        for (int i = 0; i < 6; i++) {
            assertEquals(labels[i], ((TextView) grid.getChildAt(i).findViewById(R.id.grid_item_label)).getText().toString());
            assertEquals(icons[i], shadowOf(((BitmapDrawable) image(grid, i).getDrawable()).getBitmap()).getCreatedFromResId());
        }

        assertEquals(Music1.class.getName(), tap(activity, grid, 0).getComponent().getClassName());
        assertEquals(Music2.class.getName(), tap(activity, grid, 1).getComponent().getClassName());
        assertEquals(Music3.class.getName(), tap(activity, grid, 2).getComponent().getClassName());
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, tap(activity, grid, 3).getAction());
        Intent privacy = tap(activity, grid, 4);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), privacy.getDataString());
        Intent moreApps = tap(activity, grid, 5);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals(activity.getString(R.string.more_apps_url), moreApps.getDataString());
    }

    private static Intent tap(MainActivity activity, GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ImageView image(GridView grid, int position) {
        return (ImageView) grid.getChildAt(position).findViewById(R.id.grid_item_image);
    }
}
