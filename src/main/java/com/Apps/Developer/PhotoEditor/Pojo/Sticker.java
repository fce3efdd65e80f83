package com.Apps.Developer.PhotoEditor.Pojo;

/**
 * One entry of the sticker grid: the drawable id of the sticker picture.
 */
public class Sticker {
    private int sticker;

    public int getSticker() {
        return sticker;
    }

    public void setSticker(int sticker) {
        this.sticker = sticker;
    }
}
