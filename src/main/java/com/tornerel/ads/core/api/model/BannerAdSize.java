package com.tornerel.ads.core.api.model;

/**
 * Banner sizes in dp.
 */
public enum BannerAdSize {
    BANNER_320_50(320, 50);

    private final int width;
    private final int height;

    BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
