package com.ixmedor.biorhythmhoroscop;

/**
 * One row of MyBaseAdapter: a title and its description.
 */
public class ListData {

    private final String title;
    private final String description;

    public ListData(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
