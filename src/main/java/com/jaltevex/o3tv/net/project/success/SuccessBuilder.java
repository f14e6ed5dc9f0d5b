/*
 * Creates success callbacks by reflection from a given BusinessSuccess subclass. Every instance
 * receives the handler list owned by this builder, along with the LiveData and handler that the
 * caller supplies.
 */
package com.jaltevex.o3tv.net.project.success;

import androidx.lifecycle.MutableLiveData;

import com.jaltevex.o3tv.bean.ResponseMsg;
import com.jaltevex.o3tv.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.List;

/**
 * 按类型（ProjectSuccess、DownloadSuccess）生成成功回调
 */
public class SuccessBuilder {
    private final List<ISuccessUnsuited> handlerList = new ArrayList<>();

    public ISuccess successBuilder(Class<? extends BusinessSuccess> success, MutableLiveData<ResponseMsg> msg, ISuccessHandler handler) {
        try {
            // Requires a public constructor taking exactly (List, MutableLiveData,
            // ISuccessHandler); a missing constructor, or one that throws, surfaces as
            // IllegalArgumentException.
            return success.getConstructor(List.class, MutableLiveData.class, ISuccessHandler.class)
                    .newInstance(handlerList, msg, handler);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
