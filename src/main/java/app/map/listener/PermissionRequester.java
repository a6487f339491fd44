/*
 * Asks Android for runtime permissions through RxPermissions and passes the outcome to a
 * PermissionCallback. The activity and the callback are held only through weak references, so the
 * requester keeps neither alive. setCallback must run before requestPermissions, and the activity
 * must implement ContextHost, because it is cast to that type for the subscriber.
 */
package app.map.listener;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.rx.mvp.ContextHost;
import app.rx.mvp.DialogSubscriber;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

/**
 * 将权限请求封装到此
 */
public class PermissionRequester {
    /**
     * Static, so request setup from every requester instance runs one at a time.
     */
    public static final Object LOCK = new Object();
    public WeakReference<PermissionCallback> callbackRef;
    public WeakReference<Activity> activityRef;

    public PermissionRequester(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
    public PermissionRequester(Fragment fragment) {
        // The activity is read once here; a fragment not yet attached gives null, and every later
        // request then returns early.
        activityRef = new WeakReference<>(fragment.getActivity());
    }

    public PermissionRequester setCallback(PermissionCallback callback) {
        callbackRef = new WeakReference<>(callback);
        return this;
    }

    public void requestPermissions(String[] permissions) {
        synchronized (LOCK) {
            if (callbackRef == null) {
                throw new IllegalArgumentException("权限回调没有赋值");
            }

            // Activity 已被回收时不再请求
            if (activityRef.get() == null) {
                return;
            }
            RxPermissions permissionHelper = new RxPermissions(activityRef.get());
            // The observable emits one Boolean, true only when every permission in the array is
            // granted.
            Observable<Boolean> observable = permissionHelper.request(permissions);
            DialogSubscriber<Boolean> mPermissionSub = new DialogSubscriber<Boolean>((ContextHost) activityRef.get()) {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    // The callback is read again from its weak reference when the result arrives,
                    // because it may have been collected meanwhile.
                    if (getCallbackRef(PermissionRequester.this).get() != null) {
                        ((PermissionCallback) getCallbackRef(PermissionRequester.this).get()).onPermissionResult(aBoolean);
                    }
                }
            };
            mPermissionSub.setShowLoading(false);
            observable.subscribe(mPermissionSub);
        }
    }

    public static WeakReference getCallbackRef(PermissionRequester permissionRequester) {
        return permissionRequester.callbackRef;
    }
}
