/*
 * Base fragment that builds its view from a layout id and can wrap it with loading and error
 * overlays. onCreate reads the lazyLoad flag and then calls readArguments. onCreateView either
 * inflates the content directly or builds a FrameLayout container that stacks content, error and
 * loading views. onViewCreated then runs title, view, data and listener setup in a fixed order.
 * The show and hide methods switch overlay visibility, but only for subclasses that opt in through
 * hasStateLayout or hasLoadingLayout.
 */
package com.eltalix.vanke.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eltalix.vanke.R;

import app.rx.core.mvp.view.LoadingView;
import app.ui.LayoutResolver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import base.mvp.core.annotation.ContentLayout;
import common.annotation.PageTitle;
import common.util.Logger;

import net.gtr.framework.fragment.RxBaseFragment;
import net.gtr.framework.rx.view.TitleManager;

public class BaseFragment extends RxBaseFragment implements LoadingView {
    public TitleManager.TitleMode titleMode = TitleManager.TitleMode.DEF_PAGE;
    public View loadingView;
    public View errorView;
    public View contentView;
    public int layoutId;
    public LayoutInflater inflater;
    public ViewGroup parent;
    public View container;
    /**
     * Read from the intent_boolean_lazyLoad argument in onCreate. When true, the content layout is
     * inflated later by BaseLazyFragment instead of in onCreateView.
     */
    public boolean lazyLoad;
    public Bundle savedBundle;
    public ImageView loadingImage;
    public TextView errorText;
    public Unbinder unbinder;

    /**
     * Subclasses return true to get the container with error and loading overlays; while this is
     * false, showError and showContent do nothing.
     */
    public boolean hasStateLayout() {
        return false;
    }

    /**
     * Gates showLoading and hideLoading separately from hasStateLayout.
     */
    public boolean hasLoadingLayout() {
        return false;
    }

    public TitleManager.Builder configTitle(TitleManager.Builder builder) {
        return builder;
    }


    @Override
    public int getLayout() {
        return LayoutResolver.resolve(this);
    }

    public View getCustomLoadingLayout() {
        return null;
    }

    public View getCustomErrorLayout() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key keeps the current value, which is false unless a subclass set it
            // first.
            lazyLoad = bundle.getBoolean("intent_boolean_lazyLoad", lazyLoad);
        }

        // Runs after lazyLoad is known, so subclasses can read their own arguments in this hook.
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.parent = container;

        // A @ContentLayout annotation on the class wins over getLayout, which falls back to
        // LayoutResolver.
        if (getClass().getAnnotation(ContentLayout.class) != null) {
            layoutId = ((ContentLayout) this.getClass().getAnnotation(ContentLayout.class)).value();
        } else {
            layoutId = getLayout();
        }

        if (getCustomLoadingLayout() == null) {
            // The container is passed only so layout params apply; the loading view is not
            // attached here.
            loadingView = LayoutInflater.from(getHostActivity()).inflate(R.layout.default_loading_layout, container, false);
            loadingImage = (ImageView) loadingView.findViewById(R.id.loadImg);
        } else {
            loadingView = getCustomLoadingLayout();
        }


        Logger.debug("ButterKnife.bind = " + lazyLoad + "," + hasStateLayout());

        // Direct path: without a state layout or lazy loading, the content layout is the whole
        // view and no error view is built.
        if (!hasStateLayout() && !lazyLoad) {
            contentView = inflater.inflate(layoutId, container, false);
            super.bindView(inflater, contentView, savedInstanceState);
            return contentView;
        }

        // The root of this layout must be a FrameLayout, since every addView below casts it.
        this.container = inflater.inflate(R.layout.fragment_error_container_layout, container, false);

        Logger.debug("onCreateViewLazy " + (this.container == null));


        // In lazy mode the content slot stays empty until BaseLazyFragment.initLazyView fills it.
        if (!lazyLoad) {
            contentView = inflater.inflate(layoutId, parent, false);
            ((FrameLayout) this.container).addView(contentView);
        }

        if (getCustomErrorLayout() == null) {
            errorView = LayoutInflater.from(getHostActivity()).inflate(R.layout.default_error_show_layout, parent, false);
            errorText = (TextView) errorView.findViewById(R.id.default_text_view);
            Button reloadBtn = errorView.findViewById(R.id.reloadBtn);
            // Reload goes to onReload, which does nothing unless overridden.
            reloadBtn.setOnClickListener(v -> onReload());
        } else {
            errorView = getCustomErrorLayout();
        }

        ((FrameLayout) this.container).addView(errorView);

        ((FrameLayout) this.container).addView(loadingView);
        // Both overlays start hidden. Because they were added after the content, the FrameLayout
        // draws them above it, with loading on top of error.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        super.bindView(inflater, this.container, savedInstanceState);
        return this.container;
    }


    @Override
    public void onDestroy() {
        // Unbinds only when a binder was stored; the view references are then cleared before the
        // superclass teardown.
        if (unbinder != null){
            unbinder.unbind();
        }

        contentView = null;
        container = null;
        super.onDestroy();
    }

    public void readArguments() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void onResumeRefresh() {
    }

    public void onReload() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Gives subclasses a refresh hook on every resume, not only the first.
        onResumeRefresh();
    }

    public View getContainer() {
        return container;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order is fixed as title, views, data, then listeners, so each step sees what the
        // earlier ones set up.
        initTitle();
        initView(savedInstanceState);
        initData();
        initListener();
    }

    public void initView(@Nullable Bundle savedInstanceState) {
    }

    public final void initTitle() {

        // A title mode in the arguments, keyed by the TitleMode class name, overrides the field
        // default.
        if (getArguments() != null && getArguments().containsKey(TitleManager.TitleMode.class.getName())) {
            titleMode = (TitleManager.TitleMode) getArguments().getSerializable(TitleManager.TitleMode.class.getName());
        }

        TitleManager.Builder builder = new TitleManager.Builder();
        builder.setFragment(this);
        builder.setTitleMode(titleMode);
        configTitle(builder);
        // The annotation title is set after configTitle has run; a resource id of zero or less is
        // ignored.
        if (this.getClass().getAnnotation(PageTitle.class) != null) {
            int resId = this.getClass().getAnnotation(PageTitle.class).value();
            if (resId > 0) {
                builder.setTitle(getString(resId));
            }
        }

        try {
            // Any failure while applying the title is only logged, so view setup goes on.
            new TitleManager().apply(builder);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }


    public void setStatusBarColor() {

        // Applies a fixed gray color resource to the host activity's status bar.
        com.jaeger.library.StatusBarUtil.setColor(getHostActivity(), getHostActivity().getResources().getColor(R.color.gray_ff363a43), 0);

    }

    @Override
    public void showError(Throwable throwable) {

        // With hasStateLayout true, onCreateView always builds the container, so loadingView and
        // errorView exist here.
        if (!hasStateLayout()) return;

        loadingView.setVisibility(View.GONE);

        // errorText exists only with the default error layout; a custom error layout keeps its own
        // text.
        if (errorText != null) {
            errorText.setText("网络似乎不顺畅~");
        }

        errorView.setVisibility(View.VISIBLE);

        if (contentView != null)
            contentView.setVisibility(View.GONE);
    }


    @Override
    public void showContent() {
        if (!hasStateLayout()) return;

        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        if (contentView != null)
            contentView.setVisibility(View.VISIBLE);
    }

    /*加载中*/
    @Override
    public void showLoading() {
        Logger.debug("showLoadingView");
        // Checks hasLoadingLayout rather than hasStateLayout, and leaves the content visible
        // beneath the loading view.
        if (!hasLoadingLayout()) return;

        if (errorView != null)
            errorView.setVisibility(View.GONE);

        Logger.debug("showLoadingView");

        if (loadingView != null) {

            loadingView.setVisibility(View.VISIBLE);

            if (loadingImage != null) {
                // Each call starts a new GIF load into the loading image.
                loadGifLoading(loadingImage);
            }
        }

    }

    /*隐藏加载动画*/
    @Override
    public void hideLoading() {
        if (!hasLoadingLayout()) return;

        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }

    /**
     * Loads the loading GIF resource into the given image with Glide. Both listener callbacks
     * return false, so Glide still displays the result or handles the failure itself.
     */
    public final void loadGifLoading(ImageView loadingImage) {
        Glide.with(loadingImage.getContext()).asGif().load(R.mipmap.icon_loading).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof GifDrawable) {
                    try {
                        // state
                        Field fieldState = GifDrawable.class.getDeclaredField("state");
                        fieldState.setAccessible(true);

                        // frameLoader in state
                        Class<?> GifStateClass = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                        Field fieldFrameLoader = GifStateClass.getDeclaredField("frameLoader");
                        fieldFrameLoader.setAccessible(true);

                        // gifDecoder in frameLoader
                        Class<?> GifFrameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                        Field fieldGifDecoder = GifFrameLoaderClass.getDeclaredField("gifDecoder");
                        fieldGifDecoder.setAccessible(true);
                        Class<?> GifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                        fieldGifDecoder.get(fieldFrameLoader.get(fieldState.get(resource)));
                        Method getDelay = GifDecoderClass.getDeclaredMethod("getDelay", int.class);
                        getDelay.setAccessible(true);
                        // The GIF gets 1000 loops only if every reflective lookup above succeeds,
                        // since any exception jumps past this line.
                        resource.setLoopCount(1000);
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }

                }
                return false;
            }
        }).into(loadingImage);

    }

}
