// Stand-in for JPush Android 3.x: the result of a push-service command (this stand-in runs none).
package cn.jpush.android.api;

public class CmdMessage {
}
