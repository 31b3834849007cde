package com.lorlano.wheelview;

/**
 * A run of count item indexes starting at first.
 */
public class ItemsRange {

    private int first;

    private int count;

    public ItemsRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    public boolean contains(int index) {
        return index >= first && index < first + count;
    }
}
