package com.garvoro.dd.wz.Model;

import com.garvoro.dd.bdb.Model.MediaModel;

/**
 * The image record that mall categories and orders carry; the same record as MediaModel.
 */
public class Media extends MediaModel {
    private static final long serialVersionUID = 1L;
}
