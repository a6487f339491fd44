/*
 * Glide module registered through the @GlideModule annotation, with static helpers that load any
 * source Glide accepts into an ImageView. Each helper sets the view's scale type before loading
 * and uses one default image both as the placeholder and on error: the equipment image for the
 * first helper and the project image for the other two.
 */
package com.eltalix.vanke.uitls;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.eltalix.vanke.R;

@GlideModule
public class MyGlideApp extends AppGlideModule {
    public static void loadEquipmentImage(Context context, Object str, ImageView iv) {
        // FIT_XY stretches the image to fill the view without keeping its aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(str).apply(new RequestOptions()
                .placeholder(R.mipmap.icon_equipment_default_bg)
                .error(R.mipmap.icon_equipment_default_bg)).into(iv);
    }

    public static void loadProjectImage(Context context, Object str, ImageView iv) {
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(str).apply(new RequestOptions()
                .placeholder(R.mipmap.icon_project_default_bg)
                .error(R.mipmap.icon_project_default_bg)).into(iv);
    }

    /**
     * Crops from the centre instead of stretching, and lets the view adjust its bounds to the
     * image's aspect ratio.
     */
    public static void loadCenterCropProjectImage(Context context, Object str, ImageView iv) {
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setAdjustViewBounds(true);
        Glide.with(context).load(str).apply(new RequestOptions()
                .placeholder(R.mipmap.icon_project_default_bg)
                .error(R.mipmap.icon_project_default_bg)).into(iv);
    }
}
