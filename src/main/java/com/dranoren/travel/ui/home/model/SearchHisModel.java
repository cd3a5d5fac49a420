/*
 * Holds one search-history entry as three strings. Extending LitePal's DataSupport lets it be
 * saved and queried as a SQLite row whose columns come from these fields.
 */
package com.dranoren.travel.ui.home.model;

import org.litepal.crud.DataSupport;

public class SearchHisModel extends DataSupport{
    private String letter;
    private String searchId;
    private String searchName;

    public String getLetter() {
        return letter;
    }

    public String getSearchId() {
        return searchId;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
