/*
 * Streams a File as an OkHttp request body in chunks of up to 2048 bytes. After each chunk it
 * posts the cumulative percentage to the main thread through UploadCallbacks, and it calls
 * onFinish when that reaches 100. contentLength reports the file size up front, and the same size
 * is the denominator of every percentage.
 */
package com.ixvirio.raveguardian.mvp.chat.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/* Class provide feedback on the progress of the image upload/sent to server
 *
 * */
public class ChatProgressRequestBody extends RequestBody {

    private File mFile;
    private UploadCallbacks mListener;

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ChatProgressRequestBody(final File file,
                                   UploadCallbacks listener) {
        mFile = file;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        // Every upload declares multipart/form-data, whatever the file's type.
        return MediaType.parse("multipart/form-data");
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink)
            throws IOException {

        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0;

        try {
            int read;
            Handler handler = new Handler(Looper.getMainLooper());
            // With full reads, a 5000-byte file yields chunks ending at 2048, 4096 and 5000 bytes,
            // which post 40, 81 and 100 percent.
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);

                // Post the progress so far to the main Ui thread
                // after writing each chunk, the last one at 100%
                handler.post(new ProgressUpdater(uploaded, fileLength));
            }
        } catch (Throwable error) {
            // On failure the stream is closed, any close error is attached as suppressed, and the
            // original error is rethrown to OkHttp.
            try {
                in.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }

            throw error;
        }

        in.close();
    }

    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            // Multiplying before dividing keeps integer precision. 100 is reached only when the
            // uploaded count equals the total, so onFinish fires once per writeTo, after the last
            // chunk.
            int percentage = (int) (100 * mUploaded / mTotal);
            mListener.onProgressUpdate(percentage);
            if (percentage == 100){
                mListener.onFinish();
            }
        }
    }
}
