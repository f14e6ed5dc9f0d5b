/*
 * Builds a login token request. The caller's LoginRequestInfo is copied field by field into a
 * parameter map, with the password first passed through encryption, and the map is posted as a raw
 * body to the RequestToken endpoint. Results reach the caller only through the three callbacks
 * handed in.
 */
package com.jaltevex.o3tv.repository;

import com.jaltevex.o3tv.bean.LoginRequestInfo;
import com.jaltevex.o3tv.net.RestClient;
import com.jaltevex.o3tv.net.bean.RequestInfo;
import com.jaltevex.o3tv.net.callback.IError;
import com.jaltevex.o3tv.net.callback.IFailure;
import com.jaltevex.o3tv.net.callback.ISuccess;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * 登录逻辑仓库
 */
public class LoginRepository extends BaseRepository {
    @Override
    public void request(RequestInfo bean, ISuccess success, IError error, IFailure failure) {
        // The cast assumes callers pass a LoginRequestInfo; any other RequestInfo subtype fails
        // here with ClassCastException.
        LoginRequestInfo requestInfo = (LoginRequestInfo) bean;
        HashMap<String, Object> params = new HashMap<>();
        try {
            MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // A null password is sent as an empty string without hashing; any non-null one, even an
        // empty one, is hashed.
        String password = requestInfo.password == null ? "" : encryption(requestInfo.password);
        params.put("userid", requestInfo.userid);
        params.put("password", password);
        params.put("dbaias", requestInfo.dbaias);
        params.put("errtype", requestInfo.errtype);
        params.put("loginType", requestInfo.loginType);
        params.put("orgid", requestInfo.orgid);
        RestClient.create()
                .url("O3/v1/Authentication/RequestToken")
                .params(params)
                .success(success)
                .error(error)
                .failure(failure)
                .build()
                .postRaw();
    }

    /**
     * Sixteen-character lookup table; each 4-bit value from 0 to 15 selects one character by its
     * index.
     */
    private static final String hexString = "r16TD&*~12{]?[+3";
    /**
     * Hashes the UTF-8 bytes with MD5 and spells each digest byte as two table characters, so a
     * successful result is always 32 characters long. If the encoding or the algorithm is
     * unavailable, the exception is printed and an empty string is returned.
     */
    public String encryption(String plain) {
        StringBuffer hexValue = new StringBuffer("");
        try {
            MessageDigest messageDigest = null;
            messageDigest = MessageDigest.getInstance("MD5");
            byte[] byteArray = new byte[0];
            try {
                byteArray = messageDigest.digest(plain.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // 每个字节按高、低4位分别映射到自定义字符表
            for (int i = 0; i < byteArray.length; i++) {
                // Masking with 0xff turns a negative byte into the range 0..255. For example, byte
                // 0xA7 (-89) becomes 167, whose high nibble 10 and low nibble 7 pick the
                // characters at table positions 10 and 7.
                int val = ((int) byteArray[i]) & 0xff;
                val = val >> 4 & 0x0f;
                hexValue.append(hexString.substring(val, val + 1));
                val = ((int) byteArray[i]) & 0x0f;
                hexValue.append(hexString.substring(val, val + 1));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hexValue.toString();
    }
}
