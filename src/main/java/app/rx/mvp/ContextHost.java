/*
 * DisposableManager that also supplies the Android Context used by subscriber dialogs.
 */
package app.rx.mvp;

import android.content.Context;

public interface ContextHost extends DisposableManager {


    Context getContext();


}
