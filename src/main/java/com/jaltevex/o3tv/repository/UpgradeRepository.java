/*
 * Downloads an upgrade file. The full address from UpgradeRequestInfo is split into a host part
 * and a file name, and the host is stored in the shared configurator before the client is built.
 * The client is then pointed at the DOWNLOAD_HOST key and fetches the file under that name.
 */
package com.jaltevex.o3tv.repository;

import android.text.TextUtils;
import android.util.Log;

import com.jaltevex.o3tv.bean.UpgradeRequestInfo;
import com.jaltevex.o3tv.net.RestClient;
import com.jaltevex.o3tv.net.app.ConfigKeys;
import com.jaltevex.o3tv.net.app.ProjectInit;
import com.jaltevex.o3tv.net.bean.RequestInfo;
import com.jaltevex.o3tv.net.callback.IError;
import com.jaltevex.o3tv.net.callback.IFailure;
import com.jaltevex.o3tv.net.callback.ISuccess;

public class UpgradeRepository extends BaseRepository {
    @Override
    public void request(RequestInfo requestInfo, ISuccess success, IError error, IFailure failure) {
        final UpgradeRequestInfo upgradeRequestInfo = (UpgradeRequestInfo) requestInfo;
        String downloadUrl = null;
        String fileName = null;
        if (upgradeRequestInfo != null) {
            downloadUrl = upgradeRequestInfo.getUrl();
            fileName = upgradeRequestInfo.getFileName();
            Log.e("hostUrl", String.valueOf(downloadUrl));
            Log.e("fileName", String.valueOf(fileName));
        }
        // If the address or the file name is null or empty, the method returns without calling any
        // callback, so the caller gets no signal at all.
        if(!TextUtils.isEmpty(downloadUrl)&&!TextUtils.isEmpty(fileName)){
            // Removing the file name leaves the host prefix; for example, "dl/files/app.apk" with
            // file name "app.apk" becomes "dl/files/".
            String downloadHost = downloadUrl.replace(fileName, "");
            ProjectInit.getConfigurator().withDownloadHost(downloadHost);
            RestClient.create()
                    .updateHost(ConfigKeys.DOWNLOAD_HOST)
                    .url(fileName)
                    .success(success)
                    .error(error)
                    .failure(failure)
                    .filename(fileName)
                    .build()
                    .download();
        }
    }

}
