/*
 * A LitePal table row with an area id and name. Saving it adds a history entry, and the same
 * object can be posted as an event.
 */
package com.dranoren.travel.ui.home.model;

import org.litepal.crud.DataSupport;

/**
 * A picked city or destination: kept as recent history through LitePal (columns areaId and
 * areaName) and posted as a sticky EventBus event to the screens that asked for a pick.
 */
public class SelectCityModel extends DataSupport {
    /**
     * These are stored as strings, so destinations, whose ids are ints elsewhere, must be turned
     * into text before they are saved here.
     */
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
