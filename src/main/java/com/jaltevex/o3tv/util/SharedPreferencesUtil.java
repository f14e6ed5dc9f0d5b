/*
 * Static helpers that read and write string values in named SharedPreferences files. Each
 * shorthand overload fills in a default, such as Context.MODE_PRIVATE or an empty default value,
 * and delegates to the fullest variant, which does the real work. Reads return null rather than
 * throwing when the context is null or the file name is empty. Writes silently do nothing in those
 * cases and otherwise commit synchronously.
 */
package com.jaltevex.o3tv.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharedPreferencesUtil {
    /**
     * @param context 上下文
     * @param spName share preferencesName
     * @param keys 存取的键
     * @return Map<String,String>:Key--存取的键，Value--存取的值
     */
    public static Map<String,String> getMapPrivate(Context context, String spName, List<String> keys){
        return getMap(context,spName,keys, Context.MODE_PRIVATE);
    }

    /**
     * @param context 上下文
     * @param spName share preferencesName
     * @param keys 存取的键
     * @param mode 什么模式打开文件，如Context.MODE_PRIVATE
     * @return Map<String,String>:Key--存取的键，Value--存取的值
     */
    public static Map<String,String> getMap(Context context, String spName, List<String> keys, int mode){
        // With null defaults, every missing key reads back as an empty string.
        return getMap(context,spName,keys,null,mode);
    }

    /**
     * @param context 上下文
     * @param spName share preferencesName
     * @param keys 存取的键
     * @param defValues 默认的Values--Map<String,String>:Key--存取的键，Value--默认存取的值
     * @param mode 什么模式打开文件，如Context.MODE_PRIVATE
     * @return Map<String,String>:Key--存取的键，Value--存取的值
     */
    public static Map<String,String> getMap(Context context, String spName, List<String> keys,Map<String,String> defValues, int mode){
        // A null result, as opposed to an empty map, means the context or file name was unusable.
        // The keys list itself must not be null, because the loop iterates it directly.
        if(context==null) return null;
        if (TextUtils.isEmpty(spName)) return null;
        Map<String,String> data=new HashMap<>();
        SharedPreferences sp=context.getSharedPreferences(spName,mode);
        for (String key :keys){
            // Null or empty keys are skipped and get no entry; duplicate keys collapse into one
            // map entry.
            if(TextUtils.isEmpty(key)) continue;
            // When a defaults map is given, a key missing from both the file and defValues reads
            // back as null rather than "".
            String value=sp.getString(key,defValues==null?"":defValues.get(key));
            data.put(key,value);
        }
        return data;
    }

    /**
     * @param context 上下文
     * @param spName share preferencesName
     * @param key 键
     * @return 获取的值
     */
    public static String getStringPrivate(Context context,String spName,String key){
        return getString(context,spName,key,Context.MODE_PRIVATE);
    }

    /**
     * @param context 上下文
     * @param spName share preferencesName
     * @param key 键
     * @param mode 什么模式打开文件，如Context.MODE_PRIVATE
     * @return 获取的值
     */
    public static String getString(Context context,String spName,String key,int mode){
        return getString(context,spName,key,"",mode);
    }

    /**
     * @param context 上下文
     * @param spName share preferencesName
     * @param key 键
     * @param defValues 默认的values
     * @param mode 什么模式打开文件，如Context.MODE_PRIVATE
     * @return 获取的值
     */
    public static String getString(Context context,String spName,String key,String defValues,int mode){
        if(context==null) return null;
        if (TextUtils.isEmpty(spName)) return null;
        // If the stored value under this key is not a String, SharedPreferences.getString throws
        // ClassCastException.
        return context.getSharedPreferences(spName,mode).getString(key, defValues);
    }




    /**
     * @param context 上下文
     * @param spName share preferencesName
     * @param keyValues 存取键值对:Map<String,String>:Key--存取的键，Value--存取的值
     */
    public static void setMapPrivate(Context context,String spName,HashMap<String,String> keyValues){
        setMap(context,spName,keyValues,Context.MODE_PRIVATE);
    }

    /**
     * @param context 上下文
     * @param spName share preferencesName
     * @param keyValues 存取键值对:Map<String,String>:Key--存取的键，Value--存取的值
     * @param mode 什么模式打开文件，如Context.MODE_PRIVATE
     */
    public static void setMap(Context context,String spName,HashMap<String,String> keyValues,int mode){
        if(context==null) return;
        if (TextUtils.isEmpty(spName)) return;
        // A null map is ignored, but an empty one still opens an editor and commits with no
        // changes.
        if(keyValues==null) return;
        SharedPreferences.Editor editor= context.getSharedPreferences(spName,mode).edit();
        for(Map.Entry<String,String> entry : keyValues.entrySet()){
            // Entries are written exactly as given, so empty-string values are stored here, unlike
            // setString, which refuses them.
            editor.putString(entry.getKey(),entry.getValue());
        }
        // commit writes synchronously on the calling thread; its boolean result is discarded, so a
        // failed write goes unreported.
        editor.commit();
    }

    /**
     * @param context 上下文
     * @param spName share preferencesName
     * @param key 存取的键
     * @param value 存取的值
     */
    public static void setStringPrivate(Context context,String spName,String key,String value){
        setString(context,spName,key,value,Context.MODE_PRIVATE);
    }

    /**
     * @param context 上下文
     * @param spName share preferencesName
     * @param key 存取的键
     * @param value 存取的值
     * @param mode 什么模式打开文件，如Context.MODE_PRIVATE
     */
    public static void setString(Context context,String spName,String key,String value,int mode){
        if(context==null) return;
        if (TextUtils.isEmpty(spName)) return;
        if(TextUtils.isEmpty(key)) return;
        // A null or empty value is dropped without writing, so this method cannot store "" or
        // overwrite an existing value with it.
        if (TextUtils.isEmpty(value)) return;
        SharedPreferences.Editor editor= context.getSharedPreferences(spName,mode).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
