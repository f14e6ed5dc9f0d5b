/*
 * Base for repositories that send a request described by RequestInfo and report through success,
 * error and failure callbacks; builder creates a subclass instance from its class.
 */
package com.jaltevex.o3tv.repository;

import com.jaltevex.o3tv.net.bean.RequestInfo;
import com.jaltevex.o3tv.net.callback.IError;
import com.jaltevex.o3tv.net.callback.IFailure;
import com.jaltevex.o3tv.net.callback.ISuccess;

/**
 * 仓库基类：builder 按类型生成仓库，request 发送请求
 */
public abstract class BaseRepository {

    public static BaseRepository builder(Class<? extends BaseRepository> repository) {
        try {
            // The subclass needs a no-argument constructor that can be called from here; otherwise
            // the reflection error comes back wrapped in IllegalArgumentException.
            return repository.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public abstract void request(RequestInfo requestInfo, ISuccess success, IError error, IFailure failure);
}
