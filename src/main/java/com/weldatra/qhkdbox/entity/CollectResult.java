/*
 * Carries only one public string, desc, describing the collection result.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * 代收结果
 */
public class CollectResult implements Serializable {

  public String desc;

}
