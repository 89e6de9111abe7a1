package com.quanotix.download.mp3.music;

import android.app.DownloadManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.download.mp3.music.Adapters.CustomAdapter2;
import com.quanotix.download.mp3.music.Adapters.CustomAdapter3;
import com.quanotix.download.mp3.music.Adapters.CustomAdapter4;
import com.quanotix.download.mp3.music.ServiceApi.ListModelTracks;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    @Before
    public void startService() throws Exception {
        StubService.start(StubService.SHIPPED_CATALOG);
        Robolectric.buildContentProvider(PicassoProvider.class).create();
    }

    @After
    public void stopService() throws Exception {
        StubService.stop();
    }

    private static <T extends Music1> T open(Class<T> screen) throws Exception {
        final T activity = Robolectric.buildActivity(screen).setup().get();
        StubService.waitFor(() -> activity.listView.getAdapter() != null && activity.listView.getChildCount() > 0);
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Music1 openPlayable() throws Exception {
        Music1 activity = open(Music1.class);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.tracks.get(0).getUrl()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        return activity;
    }

    private static ShadowMediaPlayer.State playerState(Music1 activity) throws Exception {
        StubService.waitFor(() -> shadowOf(activity.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        return shadowOf(activity.mediaPlayer).getState();
    }

    @Test
    public void eachScreenListsItsGenre() throws Exception {
        Music1 pop = open(Music1.class);
        assertTrue(pop.listView.getAdapter() instanceof CustomAdapter2);
        assertEquals(2, pop.listView.getChildCount());
        assertEquals("Summer Lights", text(pop.listView.getChildAt(0), R.id.tv_title));
        assertEquals("Lena Marlow", text(pop.listView.getChildAt(0), R.id.tv_artist));
        assertEquals("Dancing Through the...", text(pop.listView.getChildAt(1), R.id.tv_title));

        Music1 rock = open(Music2.class);
        assertTrue(rock.listView.getAdapter() instanceof CustomAdapter3);
        assertEquals("Stone Road", text(rock.listView.getChildAt(0), R.id.tv_title));

        Music1 jazz = open(Music3.class);
        assertTrue(jazz.listView.getAdapter() instanceof CustomAdapter4);
        assertEquals("Blue Cellar", text(jazz.listView.getChildAt(0), R.id.tv_title));
        assertEquals("Miles Grant Trio", text(jazz.listView.getChildAt(0), R.id.tv_artist));
    }

    @Test
    public void genreWithNoTracksShowsOneHiddenRowUntilTracksArrive() throws Exception {
        StubService.stop();
        File empty = File.createTempFile("catalog", ".tsv");
        empty.deleteOnExit();
        StubService.start(empty.getPath());

        for (Class<? extends Music1> screen : Arrays.asList(Music1.class, Music2.class, Music3.class)) {
            Music1 activity = open(screen);
            assertEquals(1, activity.listView.getAdapter().getCount());
            assertEquals(View.INVISIBLE, activity.listView.getChildAt(0).findViewById(R.id.rl_parent).getVisibility());

            activity.tracks.add(new ListModelTracks("Late Arrival", "Some Band", null, null));
            ((BaseAdapter) activity.listView.getAdapter()).notifyDataSetChanged();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Late Arrival", text(activity.listView.getChildAt(0), R.id.tv_title));
            assertEquals(View.VISIBLE, activity.listView.getChildAt(0).findViewById(R.id.rl_parent).getVisibility());
        }
    }

    @Test
    public void serviceThatIsNotThereShowsAToast() throws Exception {
        StubService.stop();
        Music1 pop = open(Music1.class);
        assertEquals(pop.getString(R.string.service_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, pop.listView.getAdapter().getCount());
        assertEquals(View.INVISIBLE, pop.listView.getChildAt(0).findViewById(R.id.rl_parent).getVisibility());
    }

    @Test
    public void playAreaPlaysAndASecondTapStops() throws Exception {
        Music1 pop = openPlayable();
        pop.listView.getChildAt(0).findViewById(R.id.rl_parent).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, playerState(pop));

        pop.listView.getChildAt(0).findViewById(R.id.rl_parent).performClick();
        assertNull(pop.mediaPlayer);
    }

    @Test
    public void tappingARowPlaysItUntilTheScreenCloses() throws Exception {
        Music1 pop = openPlayable();
        pop.listView.getChildAt(0).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, playerState(pop));

        MediaPlayer player = pop.mediaPlayer;
        pop.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void downloadButtonEnqueuesTheTrack() throws Exception {
        Music1 pop = open(Music1.class);
        pop.listView.getChildAt(1).findViewById(R.id.download_btn).performClick();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) pop.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(pop.tracks.get(1).getUrl(), request.getUri().toString());
        assertEquals("Dancing Through the Midnight Rain", request.getTitle());
        assertEquals("Ava Stone", request.getDescription());
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
        assertTrue(request.getDestination().getPath().endsWith("/Music/Dancing Through the Midnight Rain.mp3"));
        assertEquals(pop.getString(R.string.download_started), ShadowToast.getTextOfLatestToast());
    }
}
