package com.quanotix.download.mp3.music.ServiceApi;

/**
 * One track of the music service: its title, author, cover url and audio url.
 */
public class ListModelTracks {

    private String title;
    private String author;
    private String image;
    private String url;

    public ListModelTracks(String title, String author, String image, String url) {
        this.title = title;
        this.author = author;
        this.image = image;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
