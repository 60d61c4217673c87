package com.garvoro.dd.wz.Model;

import com.garvoro.dd.bdb.Model.UserModel;

/**
 * The author of a product review; the same record as UserModel.
 */
public class WZUserModel extends UserModel {
    private static final long serialVersionUID = 1L;
}
