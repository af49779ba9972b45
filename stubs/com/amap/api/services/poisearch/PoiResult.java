// Stand-in for AMap search's PoiResult: one page of a POI search.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiResult {

    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    /** Cities suggested when nothing is found: the place list has no other cities to suggest. */
    public List<String> getSearchSuggestionCitys() {
        return Collections.emptyList();
    }

    /** Keywords suggested when nothing is found: none. */
    public List<String> getSearchSuggestionKeywords() {
        return Collections.emptyList();
    }
}
