package common.push.tag.alias;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import common.util.Logger;

/**
 * The shared receiver of push alias/tag operation results: a failed operation (non-zero error
 * code) is logged with its sequence, so a wrong alias can be traced.
 */
public final class PushResultHandler {

    private static final PushResultHandler INSTANCE = new PushResultHandler();

    private PushResultHandler() {
    }

    public static PushResultHandler getInstance() {
        return INSTANCE;
    }

    public void onAliasResult(Context context, JPushMessage message) {
        report("alias", message);
    }

    public void onTagResult(Context context, JPushMessage message) {
        report("tag", message);
    }

    public void onCheckTagResult(Context context, JPushMessage message) {
        report("check tag", message);
    }

    public void onMobileNumberResult(Context context, JPushMessage message) {
        report("mobile number", message);
    }

    private void report(String operation, JPushMessage message) {
        if (message.getErrorCode() != 0) {
            Logger.error("push " + operation + " operation " + message.getSequence() + " failed: " + message.getErrorCode());
        }
    }
}
