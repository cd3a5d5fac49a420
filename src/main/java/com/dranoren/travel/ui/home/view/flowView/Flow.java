/*
 * A tag value with setters only; nothing here reads flowId or flowName back.
 */
package com.dranoren.travel.ui.home.view.flowView;

/**
 * One tag of a flow layout: its id and its name.
 */
public class Flow {
    private String flowId;
    private String flowName;

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }
}
