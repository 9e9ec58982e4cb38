package com.quaveza.coolsounds;

import android.graphics.Bitmap;

/**
 * One cross-promo row of the drawer: the app's name, its image and its store address.
 */
public class InfoDrawer {
    String title;
    Bitmap image;
    String url;

    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return title; }
    public void setImage(Bitmap image) { this.image = image; }
    public Bitmap getImage() { return image; }
    public void setUrl(String url) { this.url = url; }
    public String getUrl() { return url; }
}
