package com.alratia.learnfreelancing.Model;

/**
 * One home screen card: an image and two string resources, shown by CardAdapter.
 */
public class Card {

    /**
     * Title and subtitle are string resource ids, not text, so a view resolves them with getString
     * before showing them.
     */
    private final int imageResource;
    private final int title;
    private final int subtitle;

    public Card(int imageResource, int title, int subtitle) {
        this.imageResource = imageResource;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getTitle() {
        return title;
    }

    public int getSubtitle() {
        return subtitle;
    }
}
