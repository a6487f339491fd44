/*
 * Empty subclass of the JPush JCommonService; all behavior is inherited.
 */
package com.eltalix.vanke.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
