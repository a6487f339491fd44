/*
 * Empty model with nothing beyond what its BaseModel parent supplies.
 */
package com.eltalix.vanke.model.arithmetic;

import net.gtr.framework.rx.model.BaseModel;

public class ArithmeticDetailModel extends BaseModel {

}
