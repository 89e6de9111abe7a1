package com.quanotix.download.mp3.music;

import android.widget.BaseAdapter;

import com.quanotix.download.mp3.music.Adapters.CustomAdapter3;
import com.quanotix.download.mp3.music.ServiceApi.ListModelTracks;

import java.util.ArrayList;

/**
 * Rock tracks, listed, played and downloaded as Music1 does.
 */
public class Music2 extends Music1 {

    @Override
    protected String getGenre() {
        return "rock";
    }

    @Override
    protected BaseAdapter createAdapter(ArrayList<ListModelTracks> data) {
        return new CustomAdapter3(this, data, getResources());
    }
}
