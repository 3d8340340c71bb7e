package com.ixvirio.raveguardian.utils.imageUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.annotation.Nullable;
import android.support.media.ExifInterface;

import java.io.IOException;

/**
 * Compresses a photo before it is sent: decoded down to about MAX_WIDTH x MAX_HEIGHT and turned upright. The photo's EXIF
 * data are kept for the compressed copy, which is written without them.
 */
public final class ImageCompression {

    private static final int MAX_WIDTH = 612;
    private static final int MAX_HEIGHT = 816;

    private static ExifInterface exifDataForCompressedImage;

    private ImageCompression() {
    }

    /**
     * Decodes the photo at imagePath scaled down and turned upright by its EXIF orientation, and keeps its EXIF data.
     */
    public static Bitmap compressImage(String imagePath) throws IOException {
        ExifInterface exif = new ExifInterface(imagePath);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + imagePath);
        }

        exifDataForCompressedImage = exif;

        int degrees = rotationDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL));
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The EXIF data of the last photo compressed, or null before the first.
     */
    @Nullable
    public static ExifInterface getExifDataForCompressedImage() {
        return exifDataForCompressedImage;
    }

    private static int sampleSize(int width, int height) {
        int sampleSize = 1;
        while (width / (sampleSize * 2) >= MAX_WIDTH && height / (sampleSize * 2) >= MAX_HEIGHT) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private static int rotationDegrees(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
