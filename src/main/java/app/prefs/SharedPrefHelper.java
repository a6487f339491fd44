package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import net.gtr.framework.app.BaseApp;

public class SharedPrefHelper {
    public static SharedPrefHelper instance;
    public SharedPreferences prefs = null;
    /**
     * Changing this after the first getInstance does not reopen the prefs that instance already
     * holds.
     */
    public static String prefsName = "hbbSharedPref";

    public SharedPrefHelper(Context context) {
        synchronized (SharedPrefHelper.class) {
            if (prefs == null) {
                prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            }
        }
    }

    public static SharedPrefHelper getInstance() {
        synchronized (SharedPrefHelper.class) {
            // Lazy singleton built from BaseApp.getApp(); every caller shares one prefs file named by
            // prefsName.
            if (instance == null)
                instance = new SharedPrefHelper(BaseApp.getApp());
            return instance;
        }
    }

    /**
     * 读取偏好设置
     * @param key 键
     * @param value 默认值
     */
    public boolean getBoolean(String key, boolean value) {
        return prefs.getBoolean(key, value);
    }

    /**
     * 读取偏好设置
     * @param key 键
     * @param value 默认值
     */
    public String getString(String key, String value){
        return prefs.getString(key, value);
    }

    /**
     * 保存偏好设置
     * @param key 键
     * @param value 值
     */
    public void putBoolean(String key, boolean value) {
        // commit writes synchronously and blocks the caller until the write finishes.
        prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * 保存偏好设置
     * @param key 键
     * @param value 值
     */
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
