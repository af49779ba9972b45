/*
 * Plain holder for one guide entry: id, name, a rule name with its URL, and a URL.
 */
package com.weldatra.qhkdbox.entity;

public class GuideItem {

    public Integer id;
    public String name;
    public String ruleName;
    public String ruleUrl;
    public String url;
}
