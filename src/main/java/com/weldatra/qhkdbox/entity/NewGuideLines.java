/*
 * Wrapper holding a list of GuideItem entries; the list is null until set.
 */
package com.weldatra.qhkdbox.entity;

import java.util.List;

public class NewGuideLines {

    public List<GuideItem> items;
}
