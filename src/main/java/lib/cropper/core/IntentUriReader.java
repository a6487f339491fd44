package lib.cropper.core;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The picture Uri a crop result carries: its output extra, else its data.
 */
public final class IntentUriReader {

    private IntentUriReader() {
    }

    public static Uri readUri(Intent result) {
        if (result == null) {
            return null;
        }
        Uri output = result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        return output != null ? output : result.getData();
    }
}
