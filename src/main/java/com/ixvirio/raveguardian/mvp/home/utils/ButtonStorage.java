/*
 * Persists the home screen's navigation buttons as JSON in a private SharedPreferences file and
 * caches their images as 160x160 PNG files in an app-private directory. initPrefs must run before
 * the store or retrieve methods, because they use the static preferences handle directly.
 * downloadImageFileFromServer loads a URL into an ImageView with Picasso. On success it saves the
 * scaled bitmap and records its file name on the matching button. On failure it loads the
 * previously saved file instead. clearAll wipes both the preferences and the image directory.
 */
package com.ixvirio.raveguardian.mvp.home.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvirio.raveguardian.model.ContentNavigation;
import com.ixvirio.raveguardian.utils.ElapsedTimeUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ButtonStorage {

    private static final String TAG = "ButtonStorage";
    private static final String PREFS_KEY = "button_layout_storage";
    private static final String KEY_CUSTOM_CONTENT = "key_home_view_buttons";
    private static final String FILE_TYPE = "png";
    private static final String BUTTON_FILE_DIR = "button_image_folder";
    /**
     * Compared with free space measured in megabytes, so writes need at least 1024 MB free.
     */
    private static final int MIN_MEMORY_VALUE_IN_MB = 1024;

    /**
     * Shared by every static method; it stays null until initPrefs or clearAll sets it.
     */
    private static SharedPreferences sSharedPref;

    public static void initPrefs(Context context) {
        // Only the first context is used, and later calls do nothing.
        if(sSharedPref == null) {
            sSharedPref = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
        }
    }

    public static void storeContentNavigationButtonList(List<ContentNavigation.Button> buttonList) {
        // A null list is saved as an empty JSON array, so the key is always written.
        List<ContentNavigation.Button> list = buttonList == null ? new ArrayList<>() : buttonList;
        String customContentJson = new Gson().toJson(list);
        sSharedPref.edit().putString(KEY_CUSTOM_CONTENT, customContentJson).apply();
    }

    public static List<ContentNavigation.Button> retrieveContentNavigationButtonList() {
        String customContent = sSharedPref.getString(KEY_CUSTOM_CONTENT, "");
        Gson gson = new Gson();
        // getType supplies the full generic type so Gson rebuilds Button objects instead of
        // generic maps.
        return gson.fromJson(customContent, getType());
    }

    private static Type getType() {
        // The anonymous subclass keeps the List<Button> type argument that erasure would otherwise
        // drop.
        return new TypeToken<List<ContentNavigation.Button>>() {
        }.getType();
    }

    public static void clearAll(Context context) {
        // Clear all the home view data
        initPrefs(context);
        sSharedPref.edit().clear().apply();

        // Clean up the local files
        deleteStoredFiles(context, getFileDirectory(context));
    }

    public static void downloadImageFileFromServer(@NonNull final ImageView imageView, @NonNull final String url,
                                                   @NonNull final String filename) {
        // Download the files from the server
        final String downloadFileName = generateImageName(filename);
        Picasso.get().load(url).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                // Small delay to ensure the image has been transferred into bitmap
                final Handler handler = new Handler();
                handler.postDelayed(() -> {
                    // Assumes Picasso left a BitmapDrawable in the view; any other drawable type
                    // makes this cast throw.
                    final Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

                    if(bitmap != null) {
                        writeCompressedImageToMemory(imageView.getContext(), url, downloadFileName, bitmap);
                    }

                }, 100);
            }

            @Override
            public void onError(Exception e) {
                // Image download failed from server, fetching it from device.
                fetchImageFileFromDevice(imageView.getContext(), appendFileType(downloadFileName), imageView);
            }
        });
    }

    private static void fetchImageFileFromDevice(Context context, String fileName, ImageView imageView) {
        Picasso.get()
                .load(ButtonStorage.getFileDirectory(context, fileName))
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Timber.i("%s fetchImageFileFromDevice onSuccess ID = %s", TAG, fileName);
                    }

                    @Override
                    public void onError(Exception e) {
                        Timber.e("%s fetchImageFileFromDevice onError ID = %s, Error = %s", TAG, fileName,
                                e.getLocalizedMessage());
                    }
                });
    }

    private static void writeCompressedImageToMemory(Context context, String url,
                                                     @NonNull String filename, @NonNull Bitmap bitmap) {
        // Store the images
        final Bitmap bitmapCompressed = Bitmap.createScaledBitmap(bitmap, 160, 160, true);

        // Safe writing only if there is at least 1GB of internal storage left
        if (getAvailableInternalMemorySizeInMb() >= MIN_MEMORY_VALUE_IN_MB) {
            String fileWithType = appendFileType(filename);

            // Target file inside the button image directory
            File f = getFileDirectory(context, fileWithType);

            try(FileOutputStream out = new FileOutputStream(f)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmapCompressed.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

                // Store the in memory path to the matching button model
                List<ContentNavigation.Button> buttons = retrieveContentNavigationButtonList();
                for(ContentNavigation.Button button : buttons) {
                    if(button.getUrl().contains(url)) {
                        button.setLocalIcon(fileWithType);
                        storeContentNavigationButtonList(buttons);
                        break;
                    }
                }
            } catch (Exception e) {
                // Clear the buttons displayed on the home screen when a
                // compressed file fails to write to the memory
                ElapsedTimeUtil.clearButtons();

                Timber.e("%s Compressed File Write FAILURE for file: %s, Error = %s", TAG, f.getAbsolutePath(),
                        e.getLocalizedMessage());
            }
        }
    }

    /**
     * Deletes depth-first, so each directory's children are removed before the directory itself;
     * failures are logged and not rethrown.
     */
    private static void deleteStoredFiles(Context context, File dir) {
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            for (File child : children) {
                deleteStoredFiles(context, child);
            }
        }
        try {
            if(dir.exists())
                context.deleteFile(getFileDirectory(context).getName());
        } catch (Exception e) {
            Timber.e("%s context.deleteFile Folder (File) Name [DeleteFile] to be deleted error: %s",
                    TAG, e.getLocalizedMessage());
        }
        try {
            if(dir.exists())
                dir.delete();
        } catch (Exception e) {
            Timber.e("%s file.delete() - Folder (File) Name [Delete] to be deleted error: %s",
                    TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Example: "logo" becomes "logo.png", and "logo." becomes "logo.png" without a doubled dot. An
     * empty key makes substring throw, because the index would be -1.
     */
    private static String appendFileType(String key) {
        final String endingChar = key.substring(key.length() - 1);

        return endingChar.equals(".") ? String.format("%s%s", key, FILE_TYPE) :
                String.format("%s.%s", key, FILE_TYPE);
    }

    private static String generateImageName(@NonNull String filename) {
        if(filename.contains("/")) {
            // For "ecall?" URLs the name is the path segment plus the last parameter value
            final int index = filename.lastIndexOf("/") + 1;

            String name = "";

            if(filename.contains("ecall?")) {
                name = filename.substring(index, filename.indexOf("?"));
                if(filename.contains("="))
                    name += filename.substring(filename.lastIndexOf("=") + 1);
            } else {
                name = filename.substring(index);
            }

            // Cuts at the first dot, so "a.b.png" becomes "a".
            return name.contains(".") ? name.substring(0, name.indexOf(".")) : name;
        }
        return filename;
    }

    private static File getFileDirectory(Context context, String filename) {
        // getDir creates the private directory if it is missing, so the returned path can be
        // written to straight away.
        File directory = context.getDir(BUTTON_FILE_DIR, Context.MODE_PRIVATE);
        return new File(directory, filename);
    }

    private static File getFileDirectory(Context context) {
        return context.getDir(BUTTON_FILE_DIR, Context.MODE_PRIVATE);
    }

    private static long getAvailableInternalMemorySizeInMb() {
        // 0x100000 is 1,048,576 bytes. For example, 262,144 free blocks of 4,096 bytes is
        // 1,073,741,824 bytes, or 1024 MB, which just meets the write threshold.
        final long MB = 0x100000;
        final StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        final long blockSize = stat.getBlockSizeLong();
        final long availableBlocks = stat.getFreeBlocksLong();
        return availableBlocks * blockSize / MB;
    }

}
