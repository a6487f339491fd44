/*
 * Minimal dialog contract for dismissing and checking visibility, shared by loading and message
 * dialogs.
 */
package app.rx.mvp.dialog;

public interface Dialog {
    void dismiss();
    boolean isShowing();
}
