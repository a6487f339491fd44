package lib.media.image.crop;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Crops a taken picture with the device's crop screen; the result comes back to the activity under
 * REQUEST_CROP (69) with the cropped picture written to the output Uri.
 */
public final class ImageCropper {

    public static final int REQUEST_CROP = 69;

    private ImageCropper() {
    }

    /**
     * A file in the app's cache for the cropped copy of source, as a content Uri of the app's file
     * provider: the crop screen is another app, which cannot write a plain file Uri here.
     */
    public static Uri createCropOutputUri(Activity activity, Uri source) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
    }

    public static void startCrop(Activity activity, Uri source, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The grant flags reach only the data and the clip data, so the output goes in the clip too.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
