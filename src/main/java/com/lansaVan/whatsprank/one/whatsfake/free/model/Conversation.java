package com.lansaVan.whatsprank.one.whatsfake.free.model;

/**
 * One conversation of the list. The read status is "OKUNDU" (read) or "OKUNMADI" (unread); the
 * photo is a file path or URI that the image loader takes.
 */
public class Conversation {
    private final int id;
    private final String name;
    private final String photo;
    private String readStatus;

    public Conversation(int id, String name, String photo, String readStatus) {
        this.id = id;
        this.name = name;
        this.photo = photo;
        this.readStatus = readStatus;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}
