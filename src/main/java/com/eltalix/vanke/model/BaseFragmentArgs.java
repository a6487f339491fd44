/*
 * Describes one page by its fragment class, name and logo resource ids plus an argument bundle,
 * and lazily builds and caches one fragment from them.
 */
package com.eltalix.vanke.model;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseFragment;

import java.io.Serializable;

public class BaseFragmentArgs implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * fragment对应的类
     */
    public Class<? extends BaseFragment> fragment;

    /**
     * 页面名称
     */
    public int name;

    /**
     * 页面logo
     */
    public int drawable;

    /**
     * 无法系列化，所以使用transient
     */
    public transient Bundle bundle;

    public transient Fragment instance;

    public BaseFragmentArgs(Class<? extends BaseFragment> fragment, int name, int drawable) {
        this.fragment = fragment;
        // A zero name id falls back to app_name, and a zero logo id falls back to ic_launcher.
        this.name = name == 0 ? R.string.app_name : name;
        this.drawable = drawable == 0 ? R.mipmap.ic_launcher : drawable;
        addBundle(new Bundle());
    }

    /**
     * Merges the entries into the held bundle, creating it first if it is null, as it is after
     * deserialization because the field is transient. Equal keys are overwritten, and the method
     * returns this so calls can be chained.
     */
    public BaseFragmentArgs addBundle(Bundle bundle) {
        if (this.bundle == null) {
            this.bundle = new Bundle();
        }

        this.bundle.putAll(bundle);
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Class<? extends BaseFragment> getFragment() {
        return fragment;
    }

    /**
     * Builds the fragment once through its no-arg constructor and attaches bundle. Later calls
     * return the cached fragment. If creation throws, the trace is printed and null is returned,
     * and the next call tries again.
     */
    public Fragment getFragmentInstance() {
        if (instance != null) {
            return instance;
        } else {
            try {
                instance = fragment.newInstance();
                instance.setArguments(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }
}
