/*
 * Holds a list item's integer row type with edit and checked flags, and doubles as a Comparator
 * that orders items by row type.
 */
package com.dranoren.travel.base;

import java.util.Comparator;

public class BaseRecyclerModel extends BaseModel<BaseRecyclerModel> implements Comparator<BaseRecyclerModel> {

    private int baseRecylerType;
    private boolean isEdit;
    private boolean isCheck;

    public BaseRecyclerModel() {
    }

    public BaseRecyclerModel(int type) {
        this.baseRecylerType = type;
    }

    /**
     * Reads only the two arguments, never this instance's fields; the order is ascending by type,
     * so types 1 and 4 give 1 - 4 = -3 and the type-1 item sorts first.
     */
    @Override
    public int compare(BaseRecyclerModel recyclerModel, BaseRecyclerModel t1) {
        return recyclerModel.getBaseRecylerType() - t1.getBaseRecylerType();
    }

    public int getBaseRecylerType() {
        return baseRecylerType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setBaseRecylerType(int baseRecylerType) {
        this.baseRecylerType = baseRecylerType;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
