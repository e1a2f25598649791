/*
 * Plain mutable holder filled from a Drive file's metadata through its setters; only id and name
 * can be read back.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.drivehelper;

import com.google.api.client.util.DateTime;

/**
 * One backup file on Drive, as the backup list shows it.
 */
public class GoogleDriveFileHolder {

    /**
     * Fields start null. size and starred are boxed, so a value Drive left out stays null instead
     * of becoming 0 or false.
     */
    private String id;
    private String name;
    private Long size;
    private Boolean starred;
    private DateTime createdTime;
    private DateTime modifiedTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setStarred(Boolean starred) {
        this.starred = starred;
    }

    public void setCreatedTime(DateTime createdTime) {
        this.createdTime = createdTime;
    }

    public void setModifiedTime(DateTime modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
}
