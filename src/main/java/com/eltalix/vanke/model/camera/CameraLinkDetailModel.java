/*
 * Empty model with nothing beyond what its BaseModel parent supplies.
 */
package com.eltalix.vanke.model.camera;

import net.gtr.framework.rx.model.BaseModel;

public class CameraLinkDetailModel extends BaseModel {

}
