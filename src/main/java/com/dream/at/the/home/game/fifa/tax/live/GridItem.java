package com.dream.at.the.home.game.fifa.tax.live;

/**
 * One player in a grid: name, image address and the text shown under them (boost or value).
 */
public class GridItem {
    private String title;
    private String image;
    private String boost;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBoost() {
        return boost;
    }

    public void setBoost(String boost) {
        this.boost = boost;
    }
}
