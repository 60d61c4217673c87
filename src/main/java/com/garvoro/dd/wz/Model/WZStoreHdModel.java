package com.garvoro.dd.wz.Model;

/**
 * The store home record that wzseller/sellerEdit returns; the same record as WzHdModel.
 */
public class WZStoreHdModel extends WzHdModel {
}
