/*
 * Saves the chat conversation and compressed chat images in the app-private "chat_folder"
 * directory, and decides from free space on the data partition whether a write may happen.
 * persistToDisk turns the free megabytes into a severity level, writes the Java-serialized map
 * through writeFile and sends that severity as a local broadcast, which receivers can detect with
 * isLowOnMemory. Image writes report their outcome through one static listener shared by every
 * caller, so it must be set before writeCompressedImageToMemory is called.
 * getCompressedImageFileFromMemory copies EXIF attributes held by ImageCompression onto an image
 * that must already have been written under the same name.
 */
package com.ixvirio.raveguardian.mvp.chat.util.persistence;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.support.media.ExifInterface;
import android.support.v4.content.LocalBroadcastManager;

import com.ixvirio.raveguardian.mvp.chat.model.ChatMessageItem;
import com.ixvirio.raveguardian.utils.imageUtils.ImageCompression;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.TreeMap;

import timber.log.Timber;

public class ChatConversationRepository {

    /**
     * Name of the single file holding the whole conversation; each persist replaces it.
     */
    private final static String CHAT_FILE = "chat_session.tmp";
    /**
     * Free-space threshold in megabytes; half and a quarter of it (512 and 256) mark the lower
     * severity bands in persistToDisk.
     */
    private final static int MIN_MEMORY_VALUE_IN_MB = 1024;

    /**
     * One listener shared across all callers; the last call to the setter replaces any earlier
     * one, and null turns the callbacks off.
     */
    private static OnCompressedBitmapWriteToMemoryListener listener;

    public ChatConversationRepository() {
    }

    public static void setOnCompressedBitmapWriteToMemoryListener(OnCompressedBitmapWriteToMemoryListener listener) {
        ChatConversationRepository.listener = listener;
    }

    /**
     * Picks a band from free space, traced with sample values: 1500 MB writes silently, 700 MB
     * writes and broadcasts "LOW", 300 MB writes and broadcasts "MEDIUM", and 200 MB skips the
     * write and only broadcasts "HIGH".
     */
    static void persistToDisk(Context context, TreeMap<Long, ChatMessageItem> chatMap) {
        double responseToMemory;
        responseToMemory = getAvailableInternalMemorySizeInMb();
        Timber.i("Memory Status\nMin = %s\nActual = %s\nDiff = %s ", MIN_MEMORY_VALUE_IN_MB, responseToMemory, responseToMemory - MIN_MEMORY_VALUE_IN_MB);

        if (responseToMemory >= MIN_MEMORY_VALUE_IN_MB) {
            writeFile(context, chatMap, false, "");

        } else if (responseToMemory < MIN_MEMORY_VALUE_IN_MB && responseToMemory >= (MIN_MEMORY_VALUE_IN_MB/2)) {
            writeFile(context, chatMap, true, "LOW");

        } else if (responseToMemory < (MIN_MEMORY_VALUE_IN_MB/2) && responseToMemory >= (MIN_MEMORY_VALUE_IN_MB/4)) {
            writeFile(context, chatMap, true, "MEDIUM");

        } else {
            broadcastMessageData(context, "HIGH");
        }
    }

    /**
     * A new FileOutputStream truncates the file, so the stored map is always the full current
     * conversation and never an appended delta.
     */
    private static void writeFile(Context context, TreeMap<Long, ChatMessageItem> chatMap, boolean isLowMemory, String memoryValue) {
        File file = ChatConversationRepository.getFileDirectory(context);

        try (FileOutputStream fos = new FileOutputStream(file);
             ObjectOutputStream oos = new ObjectOutputStream(fos)){
            oos.writeObject(chatMap);
            oos.flush();
            Timber.i("Map ChatMessage Write Success: %s", chatMap);
        } catch (Exception e) {
            Timber.e("Map CWrite Error : %s", e.getLocalizedMessage());
        }
        if (isLowMemory) {
            broadcastMessageData(context, memoryValue);
        }
    }

    /**
     * Below 1024 MB free nothing is written and the listener hears false, exactly as when
     * compression or the stream throws.
     */
    public static void writeCompressedImageToMemory(Context context, @NonNull String compressedFileName, @NonNull Bitmap writeImageFile) {
        if (getAvailableInternalMemorySizeInMb() >= MIN_MEMORY_VALUE_IN_MB) {
            File file = ChatConversationRepository.getFileDirectory(context, compressedFileName);

            try (OutputStream os = new FileOutputStream(file)) {
                // Quality 100 is the highest JPEG setting, so the size reduction comes only from
                // the JPEG format itself and not from lowering quality.
                writeImageFile.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
                Timber.i("Bitmap Compressed Write Success for file: %s", file.getAbsolutePath());

                if (listener != null) {
                    listener.onCompressedBitmapWriteToMemory(true);
                }

            } catch (Exception e) {
                if (listener != null) {
                    listener.onCompressedBitmapWriteToMemory(false);
                }
                Timber.e("Bitmap Compressed Write Error : %s", e.getLocalizedMessage());
            }
        } else if (listener != null) {
            listener.onCompressedBitmapWriteToMemory(false);
        }
    }

    /**
     * Every failure, including the missing file before the first persist, yields a new empty map,
     * so callers always get a usable non-null map.
     */
    static TreeMap<Long, ChatMessageItem> fetchConversationFromDisk(Context context) {
        try (FileInputStream fis = new FileInputStream(ChatConversationRepository.getFileDirectory(context));
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            // Unchecked cast: a file holding any other serialized type fails here with a
            // ClassCastException and also falls back to an empty map.
            TreeMap<Long, ChatMessageItem> chatMap = (TreeMap<Long, ChatMessageItem>) ois.readObject();
            Timber.i("Map Read Success: %s", chatMap);
            return chatMap;
        } catch (Exception e) {
            Timber.e("Map Read Error : %s", e.getLocalizedMessage());
            return new TreeMap<>();
        }
    }

    /**
     * Returns the saved file, or null when no file with that name exists in chat_folder; an EXIF
     * failure is only logged and the file is still returned.
     */
    public static File getCompressedImageFileFromMemory(Context context, @NonNull String compressedFileName) {
        try {
            ExifInterface ei = new ExifInterface(ChatConversationRepository.getFileDirectory(context, compressedFileName).getAbsolutePath());

            // Orientation is never copied: when the source has one, the saved file's orientation
            // is set to undefined instead.
            if(ImageCompression.getExifDataForCompressedImage().getAttribute("Orientation") != null) {
                ei.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_UNDEFINED));
            }
            if(ImageCompression.getExifDataForCompressedImage().getAttribute("Copyright") != null) {
                ei.setAttribute(ExifInterface.TAG_COPYRIGHT,
                        ImageCompression.getExifDataForCompressedImage().getAttribute("Copyright"));
            }
            if(ImageCompression.getExifDataForCompressedImage().getAttribute("DateTimeOriginal") != null) {
                ei.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL,
                        ImageCompression.getExifDataForCompressedImage().getAttribute("DateTimeOriginal"));
            }
            if(ImageCompression.getExifDataForCompressedImage().getAttribute("DateTimeDigitized") != null) {
                ei.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED,
                        ImageCompression.getExifDataForCompressedImage().getAttribute("DateTimeDigitized"));
            }

            // Without saveAttributes the setAttribute calls change only this ExifInterface object
            // and not the file on disk.
            ei.saveAttributes();

        } catch (Exception e) {
            Timber.e("ExifInterface File Failed using abs path: %s", ChatConversationRepository.getFileDirectory(context, compressedFileName).getAbsolutePath());
        }
        Timber.i("Bitmap ExifInterface File  using abs path: %s", ChatConversationRepository.getFileDirectory(context, compressedFileName).getAbsolutePath());
        return ChatConversationRepository.getFileDirectory(context, compressedFileName).exists() ? ChatConversationRepository.getFileDirectory(context, compressedFileName) : null;
    }

    public static void deleteTempCompressedImageFromMemory(Context context, @NonNull String compressedFileName) {
        // Will delete full file name first and then attempt to delete relative name
        File file = ChatConversationRepository.getFileDirectory(context, compressedFileName);
        try {
            if (file.exists()) {
                file.delete();
                Timber.i("Bitmap Compressed File Delete Success : %s", ChatConversationRepository.getFileDirectory(context, compressedFileName).getName());
            }
        } catch (Exception e) {
            Timber.e("Bitmap Compressed File Delete Error : %s", e.getLocalizedMessage());
        }
        try {
            // Context.deleteFile works on the app's files directory, not chat_folder, so this
            // second attempt removes a file with the same name there.
            context.deleteFile(ChatConversationRepository.getFileDirectory(context, compressedFileName).getName());
            Timber.i("Bitmap Compressed File Delete Success : %s", ChatConversationRepository.getFileDirectory(context, compressedFileName).getName());
        } catch (Exception ex) {
            Timber.e("Bitmap Compressed File Delete Error : %s", ex.getLocalizedMessage());
        }

    }

    private static File getFileDirectory(Context context) {
        // getDir creates the directory when it is missing, so callers never need to create it
        // themselves.
        File directory = context.getDir("chat_folder", Context.MODE_PRIVATE);
        return new File(directory, CHAT_FILE);
    }

    private static File getFileDirectory(Context context, String compressed_filename) {
        File directory = context.getDir("chat_folder", Context.MODE_PRIVATE);
        return new File(directory, compressed_filename);
    }

    /**
     * Integer division by 1048576 (1024 × 1024) turns bytes into whole megabytes and rounds down,
     * so 3221225472 free bytes give 3072.
     */
    private static long getAvailableInternalMemorySizeInMb() {
        final StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getFreeBlocksLong() * statFs.getBlockSizeLong() / 1048576L;
    }

    /**
     * LocalBroadcastManager delivers the intent only to receivers registered inside this app's
     * process.
     */
    private static void broadcastMessageData(Context context, String value) {
        Timber.i("Memory Severity: %s", value);
        Intent connectionsChangeIntent = new Intent("com.zentaza.guardianapp.basic_intent");
        connectionsChangeIntent.putExtra("com.zentaza.guardianapp.low_memory", value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(connectionsChangeIntent);
    }

    /**
     * Only the presence of the extra is checked, so "LOW", "MEDIUM" and "HIGH" all count as low
     * memory.
     */
    public static boolean isLowOnMemory(Bundle bundle) {
        return bundle.containsKey("com.zentaza.guardianapp.low_memory");

    }


    public interface OnCompressedBitmapWriteToMemoryListener {
        void onCompressedBitmapWriteToMemory(boolean success);
    }

}
