/*
 * Work starts in the constructor, so creating an object is enough to run one download, and the
 * object is not used again. doInBackground gives back the saved File, or null after a non-200
 * response or an IOException, and onPostExecute uses that to choose between the path toast and the
 * failure toast. The file is written to the app's own external files directory, so no public
 * storage path is used.
 */
package com.calbera.taras.fragment.myRecordModule.myRecordModule.myDetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the file at the URL (GET) into the app's Downloads folder as soon as it is created,
 * under the URL's last path part, and tells the user where it went.
 */
public class DownloadTask {

    private static final String TAG = "DownloadTask";
    private final Context context;
    private final String downloadUrl;

    /**
     * The task runs right away, on the thread that created this object.
     */
    public DownloadTask(Context context, String downloadUrl) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        new DownloadingTask().execute();
    }

    /**
     * As a non-static inner class, it reads context and downloadUrl from the outer object, which
     * it holds until it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    private class DownloadingTask extends AsyncTask<Void, Void, File> {

        @Override
        protected File doInBackground(Void... params) {
            // The name is everything after the last '/', for example "a/b/report.pdf" gives
            // "report.pdf". A file with the same name is overwritten.
            File outputFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1));
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
                // The connect and read timeouts are 15 s each, and exceeding either one raises an
                // IOException that ends in the failure toast.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                // A status other than 200 returns before any file is opened, so nothing is written
                // to disk.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "Server returned HTTP " + conn.getResponseCode());
                    return null;
                }
                InputStream is = conn.getInputStream();
                try (OutputStream os = new FileOutputStream(outputFile)) {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    // A partly written file is deleted, and the exception is passed on to the
                    // outer catch, which returns null.
                    outputFile.delete();
                    throw e;
                } finally {
                    // The input stream is closed on both the success path and the failure path,
                    // after the try-with-resources has closed the output.
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                return null;
            } finally {
                // The connection is released on every path, including the early return for a
                // non-200 status.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return outputFile;
        }

        @Override
        protected void onPostExecute(File outputFile) {
            if (outputFile != null) {
                Toast.makeText(context, "Downloaded to " + outputFile.getPath(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
