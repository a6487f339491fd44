/*
 * Loading-indicator dialog that DialogSubscriber configures and shows while a stream runs.
 */
package app.rx.mvp.dialog;

public interface LoadingDialog extends Dialog {
    void show();

    void setCancelable(boolean cancelable);
    void setTitle(CharSequence charSequence);

    void setLoadingText(CharSequence loadingText);
}
