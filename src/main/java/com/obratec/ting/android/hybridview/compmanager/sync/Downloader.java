/*
 * Fetches a component's zip over HttpURLConnection into a uniquely named temp file under the app's
 * files directory and returns that file, reporting progress to a DownloadProgressListener as
 * chunks arrive. A failure or thread interruption raises an exception and deletes the partial
 * file, so callers receive either a complete file or nothing.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

import android.os.SystemClock;
import android.util.Log;

import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.utils.FileUtils;
import com.obratec.ting.android.hybridview.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class Downloader {

    public interface DownloadProgressListener {
        void onProgressChanged(int progress, long speedPerSec, long totalBytes);
    }

    private static final String TAG = "comp_downloader";
    /**
     * Resolved once when the class loads, so HybridEnv's app context must be available by then.
     */
    private static final String PATH_DIR = HybridEnv.getAppContext().getFileStreamPath("tmp").getAbsolutePath();

    private File downloadDir;

    public Downloader() {
        NetworkUtils.disableConnectionReuseIfNecessary();

        downloadDir = new File(PATH_DIR);
    }

    public File download(Component component, DownloadProgressListener listener) throws Exception {
        final Random random = new Random(System.currentTimeMillis());
        int range = 0xF000;
        int base = 0x1000;
        // nextInt(0xF000) + 0x1000 lies in 0x1000..0xFFFF, so the suffix always has four hex
        // digits; for example, nextInt returning 0x2A gives "102a" and a file named version.102a.
        final String hex = Integer.toHexString(random.nextInt(range) + base);

        File tmpFile = new File(downloadDir, component.getVersion() + "." + hex);

        if (!tmpFile.getParentFile().exists()) {
            tmpFile.getParentFile().mkdirs();
        }

        boolean succ = false;

        FileOutputStream fos = null;
        InputStream is = null;
        HttpURLConnection url = null;
        try {
            final String host = new URL(component.getUrl()).getHost();
            url = (HttpURLConnection) new URL(component.getUrl()).openConnection();
            // Asking for identity encoding keeps the stored bytes as the raw zip that checkMD5
            // hashes.
            url.setRequestProperty("Accept-Encoding", "identity");
            url.setRequestProperty("Host", host);
            url.setConnectTimeout(15000);
            url.setReadTimeout(15000);
            try {
                url.getRequestProperties();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            url.connect();
            is = url.getInputStream();
            
            int fileLen = url.getContentLength();
            if (fileLen == -1) {
                // With no Content-Length, progress is measured against 1 MiB, so the reported
                // percentage is only approximate for files of another size.
                fileLen = 1024 * 1024;     //默认下载为1M
            }

            fos = new FileOutputStream(tmpFile);

            final byte[] tmp = new byte[4 * 1024];
            int len = 0;

            float stepLength = 0;
            long startTime = SystemClock.elapsedRealtime();

            // Interruption, such as from the executor's cancel(true), is checked before each 4 KiB
            // read.
            while (!Thread.currentThread().isInterrupted() && ((len = is.read(tmp, 0, tmp.length)) != -1)) {
                fos.write(tmp, 0, len);
                // 调用监听，报告下载进度
                stepLength += len;
                if (listener != null) {
                    // Speed is bytes per millisecond truncated to long, then multiplied by 1000:
                    // 8192 bytes after 4 ms gives 2048 and a reported 2048000 bytes per second.
                    listener.onProgressChanged((int) ((stepLength / (fileLen)) * 100), 
                            (long)(stepLength / (SystemClock.elapsedRealtime() - startTime)) * 1000, fileLen);
                }
            }

            if (Thread.currentThread().isInterrupted()) {
                // A loop stopped by interruption becomes an InterruptedIOException, so a cancelled
                // download counts as a failure and finally deletes its partial file.
                throw new InterruptedIOException();
            }
            // 调用监听，报告下载完成
            if (listener != null) {
                // A final report of 100 with speed 0 is sent once the stream ends, whatever the
                // last computed percentage was.
                listener.onProgressChanged(100, 0, fileLen);
            }

            succ = true;
            Log.d(TAG, "[down] download success: " + component.getID() + " from " + component.getUrl());
            return tmpFile;
        } catch (Exception e) {
            Log.w(TAG, "[down] fail to download: " + component.getID() + " from " + component.getUrl(), e);
            throw e;
        } finally {
            if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }

            if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }

            if (url != null) {
                url.disconnect();
            }

            // succ is set only just before the return, so any exception path removes the temp
            // file.
            if (!succ) {
                FileUtils.deleteFile(tmpFile);
            }
        }
    }
}
