/*
 * Declares a title model that adds nothing to BaseModel.
 */
package com.eltalix.vanke.model.meterread;

import net.gtr.framework.rx.model.BaseModel;

public class MeterReadTitleModel extends BaseModel {
}
