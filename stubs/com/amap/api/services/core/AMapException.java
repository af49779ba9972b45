// Stand-in for AMap search's AMapException: the search result codes (only success is ever answered here).
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
