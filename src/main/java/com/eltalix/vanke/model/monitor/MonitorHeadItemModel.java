/*
 * Declares a head item model that adds nothing to BaseModel.
 */
package com.eltalix.vanke.model.monitor;

import net.gtr.framework.rx.model.BaseModel;

public class MonitorHeadItemModel extends  BaseModel {
}
