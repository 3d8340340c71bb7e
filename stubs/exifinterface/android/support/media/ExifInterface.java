/*
 * Stand-in for the support library's ExifInterface (com.android.support:exifinterface, not served by any
 * registry): hands on to the framework's android.media.ExifInterface.
 */
package android.support.media;

import java.io.IOException;

public class ExifInterface extends android.media.ExifInterface {

    /**
     * Only the file-name constructor is stubbed; the support library's class also has an
     * InputStream constructor.
     */
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
