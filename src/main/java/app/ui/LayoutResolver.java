package app.ui;

import base.mvp.core.annotation.ContentLayout;

/**
 * Finds the layout a page names with @ContentLayout on its class or a superclass; 0 when none
 * does.
 */
public final class LayoutResolver {

    private LayoutResolver() {
    }

    public static int resolve(Object page) {
        for (Class<?> c = page.getClass(); c != null; c = c.getSuperclass()) {
            ContentLayout layout = c.getAnnotation(ContentLayout.class);
            if (layout != null) {
                return layout.value();
            }
        }
        return 0;
    }
}
