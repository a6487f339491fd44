// Stand-in for JPush Android 3.x: the service the app declares for the push connection. This stand-in
// keeps no connection, so it binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
