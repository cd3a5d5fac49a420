/*
 * A mutable option with a fixed id and text and a select flag that the pop-ups toggle.
 */
package com.dranoren.travel.ui.home.model;

/**
 * One option of the sort and filter pop-ups: its text and whether it is chosen. Options are kept
 * in sets by identity, so two options with the same id stay apart.
 */
public class CompositeModel {
    private int id;
    /**
     * This is the only field that changes after construction. It drives the colour and the tick
     * shown by CompositeContentHolder.
     */
    private boolean select;
    private String content;

    public CompositeModel(int id, boolean select, String content) {
        this.id = id;
        this.select = select;
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getContent() {
        return content;
    }
}
