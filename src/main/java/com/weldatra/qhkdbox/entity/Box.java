package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * Description:格子整体信息
 */
public class Box implements Serializable{
}
