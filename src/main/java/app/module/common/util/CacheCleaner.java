/*
 * Deletes everything inside the internal and external cache directories, depth first, and leaves
 * the two directories themselves in place.
 */
package app.module.common.util;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's caches (internal and external cache directories, image cache included).
 */
public final class CacheCleaner {

    private static final CacheCleaner INSTANCE = new CacheCleaner();

    private CacheCleaner() {
    }

    public static CacheCleaner getInstance() {
        return INSTANCE;
    }

    public void clearAll(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private void deleteChildren(File dir) {
        // A null directory, as when no external cache exists, or a plain file, whose listFiles is
        // null, ends the recursion. Each child is emptied before delete because File.delete
        // refuses a non-empty directory.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }
}
