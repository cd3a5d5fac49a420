/*
 * A list answer whose rows and wrapper are Serializable, so the whole model can be written out as
 * one object.
 */
package com.dranoren.travel.ui.home.model;

import com.dranoren.travel.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Provinces, cities and areas as kept in ACache by CacheUtils.
 */
public class AddressModel extends BaseModel<List<AddressModel.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {
    }
}
