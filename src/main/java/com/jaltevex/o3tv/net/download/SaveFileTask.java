/*
 * Streams an OkHttp response body to disk on a background thread and, when the file is an APK,
 * opens the installer. Progress flows from a byte-count callback in doInBackground through
 * publishProgress to ISuccess.onSuccess as percentage strings. onPostExecute then reports "100",
 * ends the request and tries installation.
 */
package com.jaltevex.o3tv.net.download;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.jaltevex.o3tv.net.app.ProjectInit;
import com.jaltevex.o3tv.net.callback.IRequest;
import com.jaltevex.o3tv.net.callback.ISuccess;
import com.jaltevex.o3tv.net.utils.file.FileUtil;

import java.io.File;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class SaveFileTask extends AsyncTask<Object, Long, File> {
    private IRequest REQUEST = null;
    private ISuccess SUCCESS = null;
    private long totalSize = 0L;
    private long totalRead = 0L;

    public SaveFileTask(IRequest request, ISuccess success) {
        this.REQUEST = request;
        this.SUCCESS = success;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected File doInBackground(Object... params) {
        // params must be, in order, directory, extension, ResponseBody and name; any other type
        // fails the cast.
        final String downloadDir = (String) params[0];
        final String extension = (String) params[1];
        final ResponseBody body = (ResponseBody) params[2];
        totalSize = body.contentLength();
        final String name = (String) params[3];
        final InputStream is = body.byteStream();
        String dir;
        // With no directory given, only the last path segment of the Downloads folder is used, not
        // its absolute path.
        if (downloadDir == null || downloadDir.equals("")) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getName();
        } else {
            dir = downloadDir;
        }
        String fileExtension;
        if (extension == null) {
            fileExtension = "";
        } else {
            fileExtension = extension;
        }
        // Without a name, the upper-cased extension becomes the name and no progress is reported.
        if (name == null) {
            return FileUtil.writeToDisk(is, dir, fileExtension.toUpperCase(), fileExtension);
        } else {
            return FileUtil.writeToDisk(is, dir, name, size -> {
                totalRead += size;
                // Whole percent: 500 of 2000 bytes gives 25, and an unknown length (-1) gives 0.
                long progress = totalSize > 0 ? totalRead * 100 / totalSize : 0;
                // 0 is raised to 1 and 100 is skipped, since onPostExecute always sends the final
                // "100".
                if (progress == 0) {
                    progress = 1;
                }
                if (progress == 100) {
                    return;
                }
                publishProgress(progress);
            });
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        if (SUCCESS != null) {
            SUCCESS.onSuccess(values[0].toString());
        }
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        // Sent for any result, including a null file.
        if (SUCCESS != null) {
            SUCCESS.onSuccess("100");
        }
        if (REQUEST != null) {
            REQUEST.onRequestEnd();
        }
        autoInstallApk(file);
    }

    /**
     * Skips a null or unnamed file; only an "apk" extension starts the installer view.
     */
    private void autoInstallApk(File file) {
        if (file == null || TextUtils.isEmpty(file.getName())) {
            return;
        }
        Log.e("autoInstallApk", file.getAbsolutePath());
        FileUtil.setPermission(file.getAbsolutePath());
        if (FileUtil.getExtension(file.getPath()).equals("apk")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri apkUri = FileProvider.getUriForFile(ProjectInit.getApplicationContext(), "com.jaltevex.myapplication.fileprovider", file);
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // FLAG_ACTIVITY_NEW_TASK is set on both branches because this starts from the
            // application context.
            ProjectInit.getApplicationContext().startActivity(intent);
        }
    }

    public interface TotalRead {
        void callBack(int size);
    }
}
