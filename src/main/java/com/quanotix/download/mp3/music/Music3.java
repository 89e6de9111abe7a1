package com.quanotix.download.mp3.music;

import android.widget.BaseAdapter;

import com.quanotix.download.mp3.music.Adapters.CustomAdapter4;
import com.quanotix.download.mp3.music.ServiceApi.ListModelTracks;

import java.util.ArrayList;

/**
 * Jazz tracks, listed, played and downloaded as Music1 does.
 */
public class Music3 extends Music1 {

    @Override
    protected String getGenre() {
        return "jazz";
    }

    @Override
    protected BaseAdapter createAdapter(ArrayList<ListModelTracks> data) {
        return new CustomAdapter4(this, data, getResources());
    }
}
