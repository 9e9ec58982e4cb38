/*
 * An in-memory ContentProvider that Robolectric registers under the MediaStore or the contacts
 * authority, so app code that writes through a ContentResolver lands here and tests can read the
 * rows afterwards. insert copies the values, stamps an increasing _id and returns the URI with
 * that id appended. query and update find their row by parsing that id back out of the URI, and
 * delete matches on the DATA column. getType answers with the MIME type fixed by the factory used.
 */
package com.quaveza.coolsounds;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's own MediaStore and contacts providers, which Robolectric lacks: rows kept in memory,
 * addressed by their id as the last path segment.
 */
public class HostProvider extends ContentProvider {

    /**
     * Rows are kept in insertion order, so tests can read them by position, e.g. rows.get(0) for
     * the first file saved.
     */
    public final List<ContentValues> rows = new ArrayList<>();
    private String mime;
    /**
     * Ids start at 1, so the first insert gets /1, which is the row MakerTest's firstRow expects.
     */
    private long nextId = 1;
    /**
     * The URI returned by the most recent insert.
     */
    public Uri last;

    public static HostProvider media() {
        return Robolectric.setupContentProvider(HostProvider.class, MediaStore.AUTHORITY).init("audio/mpeg");
    }

    public static HostProvider contacts() {
        return Robolectric.setupContentProvider(HostProvider.class, ContactsContract.AUTHORITY).init("vnd.android.cursor.item/contact");
    }

    private HostProvider init(String mime) {
        this.mime = mime;
        return this;
    }

    /** The row with this id, or null. */
    public ContentValues row(long id) {
        for (ContentValues row : rows) {
            // Linear scan by _id; every row has _id because insert always sets it.
            if (row.getAsLong("_id") == id) return row;
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copies the values so later updates don't touch the caller's ContentValues.
        ContentValues row = new ContentValues(values);
        // Overwrites any _id the caller passed.
        row.put("_id", nextId);
        rows.add(row);
        // Post-increment: the first insert returns uri/1, and the next one gets 2.
        last = ContentUris.withAppendedId(uri, nextId++);
        return last;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Selection, args and order are ignored; only the id in the last path segment picks the
        // row.
        ContentValues row = row(ContentUris.parseId(uri));
        if (row != null) {
            // A projected column the row lacks yields a null cell; an unknown id yields an empty
            // cursor.
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        ContentValues row = row(ContentUris.parseId(uri));
        if (row == null) return 0;
        // Merges the new values; columns not given keep their old values.
        row.putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int before = rows.size();
        // Deletes by comparing args[0] with the DATA path, ignoring the URI and selection; null
        // args deletes nothing.
        rows.removeIf(row -> args != null && args[0].equals(row.getAsString(MediaStore.MediaColumns.DATA)));
        return before - rows.size();
    }

    @Override
    public String getType(Uri uri) {
        // Every URI gets the same type.
        return mime;
    }
}
