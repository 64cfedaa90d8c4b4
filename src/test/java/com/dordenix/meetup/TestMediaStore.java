/*
 * Serves a test's photo library through the MediaStore authority. install registers the provider
 * with Robolectric, whose onCreate builds an in-memory SQLite images table, and addPhoto writes a
 * two-colour JPEG under the app's files directory and inserts its row. query answers only URIs
 * whose second and third path segments are images and media, and narrows to one row when an id
 * follows. openFile reuses query to look up the row's file path and opens that file. Insert,
 * delete and update through the resolver throw, so rows come only from addPhoto, which needs db,
 * so install must run first.
 */
package com.dordenix.meetup;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's MediaStore (images only) for tests: the "media" provider, rows in SQLite, each
 * row's file served by openFile. {@link #addPhoto} draws a photo, saves it and adds its row.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Set in onCreate; addPhoto and query both rely on it, so an instance must come from install,
     * whose setup runs onCreate.
     */
    private SQLiteDatabase db;

    /** Registers the provider for the current test's application. */
    public static TestMediaStore install() {
        // Robolectric creates the provider, runs its onCreate and registers it under the
        // platform's MediaStore authority, so the app's content-resolver calls for media URIs
        // reach this class.
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Draws a width × height JPEG (a red left half, a blue right half) into an album folder. */
    public Uri addPhoto(Context context, String album, int width, int height) throws IOException {
        // mkdirs returns false when the folder already exists, and that result is ignored, so
        // photos added to the same album share one folder.
        File folder = new File(context.getFilesDir(), "DCIM/" + album);
        folder.mkdirs();
        // The nanosecond stamp keeps file names distinct when one test adds several photos to one
        // album.
        File file = new File(folder, "IMG_" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Red covers x from 0 to width/2 and the blue fill shows to the right; for a width of 41,
        // the split falls at 20.5.
        canvas.drawRect(0, 0, width / 2f, height, red);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The bucket id is the String hash of the lower-cased folder path, so every photo in one
        // album gets the same id. The int is widened to long to fit the INTEGER column.
        row.put(MediaStore.Images.Media.BUCKET_ID, (long) folder.getPath().toLowerCase().hashCode());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        // The column is in seconds, so the file's millisecond time is divided by 1000; 5123 ms
        // becomes 5.
        row.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
        row.put(MediaStore.Images.Media.SIZE, file.length());
        row.put(MediaStore.Images.Media.WIDTH, width);
        row.put(MediaStore.Images.Media.HEIGHT, height);
        // The generated AUTOINCREMENT id becomes the last segment of the returned URI, which query
        // and openFile parse back.
        long id = db.insert("images", null, row);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public boolean onCreate() {
        // create(null) opens an in-memory database, so the table and its rows last only as long as
        // this provider. The column names match the MediaStore image constants that addPhoto
        // fills.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, bucket_id INTEGER, bucket_display_name TEXT, date_modified INTEGER,"
                + " _size INTEGER, width INTEGER, height INTEGER)");
        return true;
    }

    /**
     * For the external images URI the segments are external, images and media, with an id as an
     * optional fourth. Other URIs, such as a video URI, do not match, so query returns null for
     * them.
     */
    private static boolean isImages(Uri uri) {
        return uri.getPathSegments().size() >= 3 && "images".equals(uri.getPathSegments().get(1))
                && "media".equals(uri.getPathSegments().get(2));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!isImages(uri)) {
            return null;
        }
        // A fourth segment means a single-item URI. Its id is ANDed before any caller selection,
        // which is bracketed so an OR inside it cannot widen the match; for .../images/media/7
        // with "width > 10", the query runs "_id = 7 AND (width > 10)".
        if (uri.getPathSegments().size() > 3) {
            selection = "_id = " + ContentUris.parseId(uri) + (selection == null ? "" : " AND (" + selection + ")");
        }
        Cursor cursor = db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
        // Registers the URI so that observers of it can be notified through the resolver.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only DATA is requested, so column 0 is the stored path. An unmatched URI (null cursor)
        // or a missing row both end in FileNotFoundException.
        try (Cursor cursor = query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException(String.valueOf(uri));
            }
            // The mode argument is not used; the file is opened read-only whatever the caller asks
            // for.
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports JPEG, the only format addPhoto writes.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes through the resolver are refused here, as are delete and update below; the table
        // changes only through addPhoto.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
