package com.quanotix.download.mp3.music.ServiceApi;

import com.quanotix.download.mp3.music.R;
import com.quanotix.download.mp3.music.StubService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MusicApiTest {

    private final String apiUrl = RuntimeEnvironment.getApplication().getString(R.string.api_url);

    @Test
    public void getsTheTracksOfAGenreInOrder() throws Exception {
        StubService.start(StubService.SHIPPED_CATALOG);
        try {
            ArrayList<ListModelTracks> tracks = new MusicApi(apiUrl).getTracks("rock");
            assertEquals(2, tracks.size());
            assertEquals("Stone Road", tracks.get(0).getTitle());
            assertEquals("Iron Valley", tracks.get(0).getAuthor());
            assertEquals(apiUrl + "files/cover.png", tracks.get(0).getImage());
            assertEquals(apiUrl + "files/tone.wav", tracks.get(0).getUrl());
            assertEquals("Thunder Hall", tracks.get(1).getTitle());

            assertTrue(new MusicApi(apiUrl).getTracks("blues").isEmpty());
            // A service that answers with an error status.
            assertThrows(IOException.class, () -> new MusicApi(apiUrl + "files/").getTracks("pop"));
        } finally {
            StubService.stop();
        }
    }

    @Test
    public void serviceThatIsNotThereGivesAnError() {
        assertThrows(IOException.class, () -> new MusicApi(apiUrl).getTracks("pop"));
    }
}
