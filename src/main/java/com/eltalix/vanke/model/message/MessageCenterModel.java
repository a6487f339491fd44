/*
 * Declares a message center model that adds nothing to BaseModel.
 */
package com.eltalix.vanke.model.message;

import net.gtr.framework.rx.model.BaseModel;

public class MessageCenterModel extends BaseModel {
}
