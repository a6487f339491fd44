/*
 * Supplies permission lists and receives the grant outcome as one Boolean.
 */
package app.map.listener;

public interface PermissionCallback {
    String[] getPermissions();
    String[] getDeniedPermissions();
    void onPermissionResult(Boolean isGranted);
}
