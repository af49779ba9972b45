/*
 * Serializable OCR result with birth, name, number, sex and type strings.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * 通用OCR识别结果
 */

public class OCRResult implements Serializable {

    public String birth;
    public String name;
    public String no;
    public String sex;
    public String type;

    /**
     * Lists name, type, number and sex, but leaves out birth.
     */
    @Override
    public String toString() {
        return "OCRResult{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", no='" + no + '\'' +
                ", sex='" + sex + '\'' +
                '}';
    }
}
