package app.map.listener;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permissions the app works with (map location, camera and pictures, phone calls),
 * for the screens that ask for them through PermissionRequester.
 */
public final class PermissionHelper {

    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
    };

    private PermissionHelper() {
    }

    public static String[] getPermissions(PermissionCallback host) {
        return PERMISSIONS.clone();
    }

    /**
     * The permissions of getPermissions that the host's context doesn't hold yet.
     */
    public static String[] getDeniedPermissions(PermissionCallback host) {
        Context context = host instanceof Fragment ? ((Fragment) host).getContext() : (Context) host;
        List<String> denied = new ArrayList<>();
        for (String permission : getPermissions(host)) {
            if (context == null || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }
}
