/*
 * Holds one ticked flag for a list row; it starts false, so every new row begins unticked.
 */
package com.dranoren.travel.ui.my.model;

/**
 * A row that can be ticked in a list's edit mode.
 */
public class SelectBaseModel {

    private boolean isselection;

    public boolean isselection() {
        return isselection;
    }

    public void setIsselection(boolean isselection) {
        this.isselection = isselection;
    }
}
