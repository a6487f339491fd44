/*
 * Defers a fragment's data loading until its view exists and it is visible to the user. Visibility
 * arrives through setUserVisibleHint, as in a pager, or through onHiddenChanged, as with show and
 * hide; both end in markVisible or markInvisible. tryLazyLoad fires onLazyLoad once per created
 * view, because onViewCreated resets firstLoad. When lazyLoad is on, the content layout is also
 * inflated into BaseFragment's container only on first visibility, through initLazyView.
 */
package com.eltalix.vanke.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import common.util.Logger;

public class BaseLazyFragment extends BaseFragment {


    public boolean firstLoad = true;
    public boolean userVisible;
    /**
     * When set, forces another onLazyLoad on the next visible attempt; tryLazyLoad clears it.
     */
    public boolean pendingLoad = false;
    public boolean viewCreated;
    public boolean lazyInflated = false;

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public boolean isUserVisible() {
        return userVisible;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debug("isVisibleToUser " + isViewCreated() + "," + isUserVisible() + "," + this);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.size() > 0) {
            // parseArguments is skipped for absent or empty arguments, and runs after
            // BaseFragment.onCreate has already called readArguments.
            parseArguments(bundle);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug("isVisibleToUser " + isViewCreated() + "," + isUserVisible() + "," + this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (lazyLoad) {
            Logger.debug("isVisibleToUser " + isViewCreated() + "," + isUserVisible() + "," + this + "," + lazyInflated + "," + (getContainer() != null));
            // A fragment already visible when its view is built, such as the current pager page,
            // gets its content now. getContainer is non-null only on BaseFragment's container
            // path.
            if (getUserVisibleHint() && !lazyInflated && getContainer() != null) {
                savedBundle = savedInstanceState;
                initLazyView(savedInstanceState);
                lazyInflated = true;
            }
        }
        return view;
    }

    public void parseArguments(Bundle bundle) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps tryLazyLoad idle until a new view is created.
        viewCreated = false;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            markVisible();
        } else {
            markInvisible();
        }

        Logger.debug("isShow " + hidden + "," + getClass().getSimpleName() + "," + userVisible);

    }

    public void markInvisible() {
        userVisible = false;
        onInvisible();
    }


    @Override
    public void onPause() {
        super.onPause();
        onPauseLazy2();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The resume callback runs only for a fragment currently marked visible.
        if (isUserVisible()) {
            onResumeLazy2();
        }
    }


    public void markVisible() {
        userVisible = true;

        tryLazyLoad();
    }

    public void onInvisible() {
    }

    public void onLazyLoad() {
    }

    public void onPauseLazy2() {
        Log.d("TAG", "onPauseLazy() called with: ");
    }

    public void onResumeLazy2() {
        Log.d("TAG", "onResumeLazy() called with: ");
    }


    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        Logger.debug("isVisibleToUser " + isViewCreated() + "," + isUserVisible() + "," + this);
        // tryLazyLoad runs before super.onViewCreated, so onLazyLoad fires before initTitle,
        // initView, initData and initListener.
        firstLoad = true;
        viewCreated = true;

        tryLazyLoad();
        super.onViewCreated(view, savedInstanceState);
    }


    public boolean isViewCreated() {
        return viewCreated;
    }


    public void initLazyView(Bundle savedInstanceState) {
        if (lazyLoad && getContainer() != null) {
            Logger.debug("onCreateViewLazy");
            lazyInflated = true;

            // Removes earlier content so repeated calls do not stack layouts.
            if (contentView != null)
                ((FrameLayout) container).removeView(contentView);

            contentView = inflater.inflate(layoutId, (ViewGroup) container, false);
            ((FrameLayout) container).addView(contentView);

        } else {
            // Without lazy mode or a container, the layout is inflated into the container field
            // without being attached.
            container = inflater.inflate(layoutId, parent, false);
        }
    }


    public void tryLazyLoad() {
        if (isViewCreated() && isUserVisible()) {
            // onBeforeLazyLoad runs on every visible attempt, even when no load follows. For
            // example, a fragment shown before its view exists only sets userVisible, and the load
            // happens later from onViewCreated.
            onBeforeLazyLoad();
            if (pendingLoad || isFirstLoad()) {
                pendingLoad = false;
                firstLoad = false;
                onLazyLoad();
            }
        }
    }

    public void onBeforeLazyLoad() {
    }

    public void onFragmentStartLazy2() {
        Log.d("TAG", "onFragmentStartLazy() called with: ");
    }

    public void onFragmentStopLazy2() {
        Log.d("TAG", "onFragmentStopLazy() called with: ");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Logger.debug("isVisibleToUser " + isViewCreated() + "," + isUserVisible() + "," + this);

        // This call can arrive before onCreateView; with no container yet, inflation is skipped
        // here and onCreateView does it instead.
        if (isVisibleToUser) {
            if (!lazyInflated && getContainer() != null) {
                initLazyView(savedBundle);
                lazyInflated = true;
                onResumeLazy2();
            }
        }

        // Inflating just above sets lazyInflated, so the first visible call also reaches
        // onFragmentStartLazy2.
        if (lazyInflated && getContainer() != null) {
            if (isVisibleToUser) {
                onFragmentStartLazy2();
            } else {
                onFragmentStopLazy2();
            }
        }

        // Reads the hint back from the superclass, then updates userVisible, which may trigger the
        // lazy load.
        if (getUserVisibleHint()) {
            markVisible();
        } else {
            markInvisible();
        }

    }

}
