/*
 * BaseSubscriber that shows a loading dialog while a stream runs and turns errors into a message
 * dialog. Built from a ContextHost, it uses the host as both manager and context, and it creates
 * the loading dialog only on the main thread. The no-arg form uses a shared do-nothing manager and
 * has no context, so no dialogs appear. On error, detach runs first. handleError then routes the
 * throwable through the view, the per-instance and global interceptors, and finally a message
 * dialog prepared by showMessageDialog and showConfirmDialog.
 */
package app.rx.mvp;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import app.rx.mvp.dialog.LoadingDialog;
import app.rx.mvp.dialog.MessageDialog;
import app.rx.core.mvp.view.LoadingView;

import app.rx.core.exception.BusinessException;
import common.util.Logger;

import com.eltalix.vanke.R;

import net.gtr.framework.exception.IServerAuthException;
import net.gtr.framework.rx.dialog.CustomLoadingDialog;
import net.gtr.framework.rx.dialog.CustomLoadingToastDialog;
import net.gtr.framework.rx.dialog.CustomMessageDialog;
import net.gtr.framework.rx.dialog.DialogTypeEnums;

public class DialogSubscriber<T> extends BaseSubscriber<T> {


    /**
     * Applied to the loading dialog at each showLoading; defaults to false.
     */
    public boolean cancelable;
    public Context context;
    public LoadingDialog loadingDialog;
    public CharSequence loadingText;
    /**
     * The host constructor reads this while it still holds this default, so that constructor
     * always builds a CustomLoadingDialog; setDialogType replaces the dialog afterwards.
     */
    public DialogTypeEnums dialogType=DialogTypeEnums.CUSTOMDIALOG;
    /**
     * Consulted before globalInterceptor in handleError; returning true ends handling there.
     */
    public ErrorInterceptor interceptor;
    public boolean showLoadingEnabled = true;
    public MessageDialog dialog;

    /**
     * Shared manager for the no-arg constructor, created lazily as a NoOpManager on first use.
     */
    public static DisposableManager defaultManager;

    /**
     * 全局统一通知方式
     */
    public interface MessageProvider {
        String provideMessage(Throwable e);
    }

    public interface ErrorInterceptor {
        boolean intercept(Throwable e);
    }

    /**
     * The default never claims an error, so handling falls through to the later steps.
     */
    public static ErrorInterceptor globalInterceptor = new ErrorInterceptor() {
        @Override
        public boolean intercept(Throwable e) {
            return false;
        }
    };

    /**
     * The default returns null, so getErrorMessage falls back to the throwable's own message.
     */
    public static MessageProvider globalMessageProvider = new MessageProvider() {
        @Override
        public String provideMessage(Throwable e) {
            return null;
        }
    };


    public DialogSubscriber() {
        if (defaultManager == null) {
            defaultManager = new NoOpManager();
        }
        this.setManager(defaultManager);
    }

    public DialogSubscriber(ContextHost host) {
        if (host != null) {
            this.setManager(host);
            this.context = host.getContext();
            // Off the main thread no loading dialog or loading text is set, so showLoading does
            // nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                switch (dialogType){
                    case CUSTEOMTOASTEDIALOG:
                        loadingDialog = new CustomLoadingToastDialog(host.getContext());
                        break;
                    default:
                        loadingDialog = new CustomLoadingDialog(host.getContext());
                        break;
                }

                loadingDialog.setTitle("提示");
                loadingText = "加载中...";
                loadingDialog.setCancelable(cancelable);
            }
        }
    }


    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            try {
                // Dismiss failures are caught and printed so that detach and onError keep going.
                loadingDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && showLoadingEnabled) {
            // Cancelable and text are pushed on each show, so changes made after construction take
            // effect.
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setLoadingText(this.loadingText);
            loadingDialog.show();
        } else if (!showLoadingEnabled) {
            // With loading disabled, any dialog already showing is dismissed.
            hideLoading();
        }
    }

    /**
     * Dismisses the message dialog if it is showing, otherwise creates a new one.
     */
    public final boolean showMessageDialog() {
        // Returns false without a context or off the main thread; callers then skip the dialog.
        if( getContext() == null){
            return false;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return false;
        }
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            }catch (Exception e){
                Logger.error("底层比较渣" + e.getClass());
            }

        } else {
            // A dialog that exists but is not showing is replaced, not reused.
            dialog = new CustomMessageDialog(getContext());
            dialog.setCancelable(false);
        }
        return true;
    }


    public void notifyViewError() {

        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
    }

    public Context getContext() {
        return context;
    }

    public void logError(String message) {
        Logger.error(message);
    }

    public String getErrorMessage(Throwable e) {
            String errorMessage = "";
            // The provider is called twice, once to test and once to read; a non-empty answer wins
            // over e.getMessage().
            if (globalMessageProvider != null && !TextUtils.isEmpty(globalMessageProvider.provideMessage(e))) {
                errorMessage = globalMessageProvider.provideMessage(e);
            } else {
                errorMessage = e.getMessage();
            }

            // A null or empty message becomes a fixed prefix plus e.toString(), so the result is
            // never empty.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "未知错误" + e.toString();
            }
            return errorMessage;
    }

    @Override
    public void onError(Throwable e) {
        // detach in super hides loading and stops the stream before any error dialog is built.
        super.onError(e);
        handleError(e);
    }

    public void showConfirmDialog(CharSequence text, final View.OnClickListener onConfirm) {

        // This only configures the dialog; the caller must show it.
        if (showMessageDialog()) {

            dialog.setPositiveText(text);
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onConfirm != null) {
                        // The listener receives a null View, and the dialog is dismissed after it
                        // runs.
                        onConfirm.onClick(null);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    public DialogSubscriber setDialogType(DialogTypeEnums dialogType) {
        this.dialogType = dialogType;
        switch (dialogType){
            case CUSTEOMTOASTEDIALOG:
                // Rebuilds the dialog from the current context even off the main thread; the
                // replacement does not get the constructor's title.
                loadingDialog = new CustomLoadingToastDialog(context);
                break;
            default:
                loadingDialog = new CustomLoadingDialog(context);
                break;
        }
        return this;
    }

    public DialogSubscriber<T> setView(LoadingView loadingView) {
        viewRef = new WeakReference(loadingView);
        return this;
    }


    public DialogSubscriber<T> setShowLoading(boolean showLoadingEnabled) {
        this.showLoadingEnabled = showLoadingEnabled;
        return this;
    }

    public void showMessage(CharSequence message) {

        if (showMessageDialog()) {
            dialog.setTitle(getContext().getString(R.string.hint));
            dialog.setMessage(message);
            dialog.setPositiveText(getContext().getString(R.string.sure));
            dialog.show();
        }
    }


    public final void handleError(Throwable e) {
        // Network and timeout errors go to the view's showError and skip every dialog, but only
        // while a view is still attached.
        if (viewRef != null && viewRef.get() != null && (e instanceof SocketTimeoutException
                || e instanceof UnknownHostException
                || e instanceof ConnectException
                || e instanceof TimeoutException
           )) {
            viewRef.get().showError(e);
            return;
        }

        if (interceptor != null) {
            if (interceptor.intercept(e)) {
                return;
            }
        }
        if (globalInterceptor != null) {
            if (globalInterceptor.intercept(e)) {
                return;
            }
        }

        // A BusinessException is dropped silently once the interceptors decline it.
        if (e instanceof BusinessException) {
            return;
        }

        e.printStackTrace();
        if( getContext() == null){
            return;
        }

        // Prepares the message dialog with a confirm button that only dismisses it.
        showConfirmDialog(getContext().getText(R.string.sure), null);

        if (e instanceof IServerAuthException) {

        } else {
            String errorMessage = getErrorMessage(e);
            // The dialog is shown only on the main thread; the message is logged either way.
            if (Looper.myLooper() == Looper.getMainLooper() && dialog != null) {
                dialog.setTitle(getContext().getString(R.string.hint));
                dialog.setMessage(errorMessage);
                dialog.show();
            }
            logError(errorMessage);
        }
    }
}
