/*
 * Checks the latest app version and downloads an upgrade file, reporting results through two
 * LiveData values. getVersion posts the parsed AppVersionInfo without a loading indicator. upgrade
 * derives a file name from the URL, sends it with the URL through the download success path, and
 * posts the handler's response string to successMsg.
 */
package com.jaltevex.o3tv.module;

import androidx.lifecycle.MutableLiveData;

import com.jaltevex.o3tv.bean.AppVersionInfo;
import com.jaltevex.o3tv.bean.UpgradeRequestInfo;
import com.jaltevex.o3tv.net.utils.file.FileUtil;
import com.jaltevex.o3tv.repository.UpgradeRepository;
import com.jaltevex.o3tv.repository.VersionRepository;
import com.google.gson.Gson;

public class VersionViewModule extends BaseViewModel{
    private MutableLiveData<AppVersionInfo> versionInfo = new MutableLiveData<>();
    private MutableLiveData<String> successMsg = new MutableLiveData<>();

    public MutableLiveData<AppVersionInfo> getVersionInfo() {
        return versionInfo;
    }
    public MutableLiveData<String> getSuccessMsg() {
        return successMsg;
    }

    public void getVersion(){
        sendRequest(VersionRepository.class,
                (code, response, msg, success) -> {
                    // A null parse result, for example from an empty body, posts nothing.
                    AppVersionInfo appVersionInfo = new Gson().fromJson(response, AppVersionInfo.class);
                    if (appVersionInfo!=null)
                        versionInfo.postValue(appVersionInfo);
                }
                , false);
    }

    public void  upgrade(String url){
        String fileName = FileUtil.getFileNameFromUrl(url);
        UpgradeRequestInfo upgradeRequestInfo = new UpgradeRequestInfo();
        upgradeRequestInfo.setUrl(url);
        upgradeRequestInfo.setFileName(fileName);
        sendDownloadRequest(UpgradeRepository.class,
                upgradeRequestInfo,
                (code, response, msg, success) -> {
                        // The response string is posted unchanged; what it contains is set by the
                        // DownloadSuccess path.
                        successMsg.postValue(response);
                });
    }
}
