package com.Apps.Developer.PhotoEditor.Pojo;

/**
 * One background of the editor's BG list: a drawable id.
 */
public class BgModel {
    private int image;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
