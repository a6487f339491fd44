/*
 * Narrows Glide's RequestOptions so that chains of option calls keep the type AppRequestOptions,
 * which can then be handed to AppRequestBuilder.apply. Each override calls the base method and
 * casts; Glide returns either the same options object or a clone, and cloning keeps the runtime
 * class. Once lock is called, Glide rejects further changes, unless autoClone was used, in which
 * case each later change goes to a fresh copy instead.
 */
package app.map.geo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Declares no constructor or static factories, so instances start from new AppRequestOptions()
 * with Glide's default values; final, so no subclass can break the casts.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions optionalFitCenter() {
        // The optional crops apply only to resource types that have a matching transformation and
        // silently skip the others.
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> AppRequestOptions optionalTransform(@NonNull Class<Y> resourceClass,
        @NonNull Transformation<Y> transformation) {
        // Registers a transformation for one resource class only; other resource classes are left
        // as they are.
        return (AppRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Required transformation: it replaces earlier ones, and a load fails for resource types
        // it cannot handle.
        return (AppRequestOptions) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> AppRequestOptions transform(@NonNull Class<Y> resourceClass,
        @NonNull Transformation<Y> transformation) {
        return (AppRequestOptions) super.transform(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    @SafeVarargs
    @Override
    public final AppRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Applies the given transformations in order as one combined step; final because
        // @SafeVarargs needs it.
        return (AppRequestOptions) super.transform(transformations);
    }

    @NonNull
    @CheckResult
    @SafeVarargs
    @Override
    @Deprecated
    public final AppRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transforms(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions override(int size) {
        // Same value for width and height, so override(120) asks for 120x120.
        return (AppRequestOptions) super.override(size);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions fallback(int resourceId) {
        // Shown when the model is null, while the error drawables below are shown when a load
        // fails.
        return (AppRequestOptions) super.fallback(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions fallback(Drawable drawable) {
        return (AppRequestOptions) super.fallback(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions error(int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions error(Drawable drawable) {
        return (AppRequestOptions) super.error(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions theme(Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Scales the target size; 0.5 on a 200x100 target gives 100x50.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions timeout(int timeoutMs) {
        // Milliseconds, used for HTTP loads.
        return (AppRequestOptions) super.timeout(timeoutMs);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions signature(@NonNull Key signature) {
        // Mixed into the cache key, so a new signature bypasses entries cached under the old one.
        return (AppRequestOptions) super.signature(signature);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.encodeFormat(format);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions encodeQuality(int quality) {
        // No range check here; the value only matters when a format that uses quality is encoded
        // to the disk cache.
        return (AppRequestOptions) super.encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions frame(long frameTimeMicros) {
        // Picks the video frame at this offset in microseconds.
        return (AppRequestOptions) super.frame(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions format(@NonNull DecodeFormat format) {
        return (AppRequestOptions) super.format(format);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions disallowHardwareConfig() {
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions onlyRetrieveFromCache(boolean flag) {
        // true makes the request fail rather than fetch anything not already cached.
        return (AppRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions dontTransform() {
        // Clears every transformation set so far.
        return (AppRequestOptions) super.dontTransform();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Values set in options override the same values here; the other values stay as they are.
        return (AppRequestOptions) super.apply(options);
    }

    @NonNull
    @Override
    public AppRequestOptions autoClone() {
        // After this, each changing call works on and returns a clone, leaving the locked original
        // as it was.
        return (AppRequestOptions) super.autoClone();
    }

    @NonNull
    @Override
    public AppRequestOptions lock() {
        // After this, any changing call throws, unless autoClone was called; a shared default
        // instance should be locked so no caller can alter it.
        return (AppRequestOptions) super.lock();
    }

    @CheckResult
    @Override
    public AppRequestOptions clone() {
        // Copy that is neither locked nor auto-cloning, so it can be changed freely.
        return (AppRequestOptions) super.clone();
    }

}
