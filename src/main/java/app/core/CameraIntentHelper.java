/*
 * Builds a system chooser Intent that offers a camera capture into a fresh temporary JPEG and a
 * picker for images or PDFs, and maps the picked result back to a Uri. The chooser carries the
 * camera file path as an extra. createChooserIntent copies that path into cameraFilePath,
 * saveInstanceState writes it to a Bundle, and the constructor reads it back, so getResultUri can
 * still find the photo after the activity is recreated. The Factory helpers also turn content,
 * document and file Uris into filesystem paths. They do this by authority checks and by querying
 * the provider's "_data" column.
 */
package app.core;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.Regex;

public final class CameraIntentHelper {

    /**
     * Shared helper instance; createChooserIntent reaches Factory.createChooser through it.
     */
    public static final Factory Companion = new Factory(null);

    public static final int $stable = 8;

    /**
     * One key serves both as a chooser Intent extra and as a Bundle key, so the same path moves
     * through both.
     */
    private static final String EXTRA_CAMERA_FILE_PATH = "cameraFilePathExt";

    public String title;

    public String cameraFilePath;

    /**
     * A null bundle leaves cameraFilePath null until createChooserIntent sets it.
     */
    public CameraIntentHelper(Bundle bundle) {
        if (bundle != null) {
            this.cameraFilePath = bundle.getString(EXTRA_CAMERA_FILE_PATH);
        }
    }

    /**
     * Resolution order: a non-OK result gives null, then a Uri in the result Intent wins, then a
     * file Uri for the recorded camera path, and otherwise null.
     */
    public final Uri getResultUri(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        Uri uri = data != null ? data.getData() : null;
        if (uri != null) {
            return uri;
        }
        String path = this.cameraFilePath;
        // "true ^ x" is !x, so a null or empty path returns uri, which is null at this point.
        return true ^ (path == null || path.length() == 0) ? Uri.fromFile(new File(this.cameraFilePath)) : uri;
    }

    /**
     * Call this before each launch: it replaces cameraFilePath with the new temp file's path, or
     * with null when no chooser or no camera option could be built.
     */
    public final Intent createChooserIntent(Context context) {
        Intent chooserIntent = Factory.access$createChooser(Companion, context, this.title);
        this.cameraFilePath = chooserIntent != null ? chooserIntent.getStringExtra(EXTRA_CAMERA_FILE_PATH) : null;
        return chooserIntent;
    }

    /**
     * Pair with the Bundle constructor so the pending camera path survives recreation.
     */
    public final void saveInstanceState(Bundle outState) {
        outState.putString(EXTRA_CAMERA_FILE_PATH, this.cameraFilePath);
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Gives a unique name such as FTN_SCAN<random>.jpg in the app's external pictures folder.
         * When that folder is null, createTempFile falls back to the system temp directory. The
         * result of mkdirs is ignored, and a missing folder makes createTempFile throw
         * IOException.
         */
        public final File createImageFile(Context context) throws IOException {
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (externalFilesDir != null) {
                externalFilesDir.mkdirs();
            }
            return File.createTempFile("FTN_SCAN", ".jpg", externalFilesDir);
        }

        /**
         * Returns the "_data" value of the first row. It returns null for a null uri, a null
         * cursor or an empty result. getColumnIndexOrThrow throws if the provider lacks the
         * column, and the finally block closes the cursor in every case.
         */
        public final String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
            String[] projection = {"_data"};
            Cursor cursor = null;
            if (uri != null) {
                try {
                    cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return null;
        }

        /**
         * Chooses a strategy by Uri kind: storage documents, downloads documents, media documents,
         * plain content Uris, file Uris. Anything else gives null.
         */
        public final String getPathFromUri(Context context, Uri uri) {
            if (context == null || uri == null) {
                return null;
            }
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    // A document id such as "primary:DCIM/a.jpg" splits into the volume "primary"
                    // and the relative path "DCIM/a.jpg".
                    List parts = new Regex(":").split(DocumentsContract.getDocumentId(uri), 0);
                    // Trailing empty segments are dropped before use.
                    int count = parts.size();
                    while (count > 0 && ((String) parts.get(count - 1)).length() == 0) {
                        count--;
                    }
                    String[] segments = (String[]) parts.subList(0, count).toArray(new String[0]);
                    // Only the primary volume is resolved, to the external storage root plus the
                    // relative path; other volumes fall through to null.
                    if (StringsKt.equals("primary", segments[0], true)) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + segments[1];
                    }
                } else {
                    if (isDownloadsDocument(uri)) {
                        Uri downloadsUri = Uri.parse("content://downloads/public_downloads");
                        String documentId = DocumentsContract.getDocumentId(uri);
                        // A "raw:" id already holds an absolute path, so "raw:/storage/x.pdf"
                        // yields "/storage/x.pdf".
                        if (documentId != null && documentId.startsWith("raw:")) {
                            return documentId.substring(4);
                        }
                        Uri documentUri;
                        try {
                            documentUri = ContentUris.withAppendedId(downloadsUri, Long.parseLong(documentId));
                        } catch (NumberFormatException e) {
                            return null;
                        }
                        return getDataColumn(context, documentUri, null, null);
                    }
                    if (isMediaDocument(uri)) {
                        List parts = new Regex(":").split(DocumentsContract.getDocumentId(uri), 0);
                        // Trailing empty segments are dropped before use.
                        int count = parts.size();
                        while (count > 0 && ((String) parts.get(count - 1)).length() == 0) {
                            count--;
                        }
                        String[] segments = (String[]) parts.subList(0, count).toArray(new String[0]);
                        Uri contentUri = null;
                        // For an id like "image:57", type is "image" and segments[1] is "57".
                        String type = segments[0];
                        // The hash comparisons followed by equals pick the media table. An unknown
                        // type leaves contentUri null, and getDataColumn then returns null.
                        int typeHash = type.hashCode();
                        if (typeHash != 93166550) {
                            if (typeHash != 100313435) {
                                if (typeHash == 112202875 && type.equals("video")) {
                                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                }
                            } else if (type.equals("image")) {
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            }
                        } else if (type.equals("audio")) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        // Looks up the single row whose _id equals the number taken from the
                        // document id.
                        return getDataColumn(context, contentUri, "_id=?", new String[]{segments[1]});
                    }
                }
            } else {
                if (StringsKt.equals("content", uri.getScheme(), true)) {
                    // Uris from the photos authority return their last path segment without a
                    // query; other content Uris are queried for "_data".
                    return isGooglePhotosUri(uri) ? uri.getLastPathSegment() : getDataColumn(context, uri, null, null);
                }
                if (StringsKt.equals("file", uri.getScheme(), true)) {
                    return uri.getPath();
                }
            }
            return null;
        }

        public final boolean isDownloadsDocument(Uri uri) {
            return Intrinsics.areEqual("com.android.providers.downloads.documents", uri.getAuthority());
        }

        public final boolean isExternalStorageDocument(Uri uri) {
            return Intrinsics.areEqual("com.android.externalstorage.documents", uri.getAuthority());
        }

        public final boolean isGooglePhotosUri(Uri uri) {
            return Intrinsics.areEqual("com.google.android.apps.photos.content", uri.getAuthority());
        }

        public final boolean isMediaDocument(Uri uri) {
            return Intrinsics.areEqual("com.android.providers.media.documents", uri.getAuthority());
        }

        public static final Intent access$createChooser(Factory companion, Context context, String title) {
            return companion.createChooser(context, title);
        }

        public final Intent createChooser(Context context, String title) {
            ArrayList intents = new ArrayList();
            // The camera option is added only when some activity can handle the capture action.
            Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            String absolutePath = null;
            if (captureIntent.resolveActivity(context.getPackageManager()) != null) {
                try {
                    File imageFile = createImageFile(context);
                    absolutePath = imageFile.getAbsolutePath();
                    Uri outputUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, "cz.pelvalin.fortuna.pl", imageFile) : Uri.fromFile(imageFile);
                    // Lets the camera app write to and read the output Uri.
                    captureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // "output" is the MediaStore.EXTRA_OUTPUT key, so the photo is written to
                    // imageFile rather than returned in the result.
                    captureIntent.putExtra("output", outputUri);
                    intents.add(captureIntent);
                    imageFile.deleteOnExit();
                } catch (IOException e) {
                    Log.e("FILECHOOSER", "failed", e);
                }
            }
            Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
            contentIntent.setType("*/*");
            contentIntent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*", "application/pdf"});
            contentIntent.addCategory("android.intent.category.OPENABLE");
            if (contentIntent.resolveActivity(context.getPackageManager()) != null) {
                intents.add(contentIntent);
            }
            // Returns null when neither option resolves, and the caller then records a null camera
            // path.
            if (intents.size() == 0) {
                return null;
            }
            Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
            chooserIntent.putExtra("android.intent.extra.TITLE", title);
            // The first collected intent becomes the main target and the rest become extra
            // options; with both available, the camera is main and the picker is added.
            Intent firstIntent = (Intent) intents.remove(0);
            Intent[] initialIntents = (Intent[]) intents.toArray(new Intent[0]);
            chooserIntent.putExtra("android.intent.extra.INTENT", firstIntent);
            chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) initialIntents);
            // Carries the camera path back to createChooserIntent; it is null when no camera
            // option was added.
            chooserIntent.putExtra(CameraIntentHelper.EXTRA_CAMERA_FILE_PATH, absolutePath);
            return chooserIntent;
        }
    }
}
