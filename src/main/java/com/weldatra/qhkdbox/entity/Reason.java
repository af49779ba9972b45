/*
 * Serializable reason choice: a checked flag, its text, and whether extra input is needed.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * 登记原因参数
 */

public class Reason implements Serializable {
    public boolean check;
    public String content;
    public boolean needAdditional;
}
