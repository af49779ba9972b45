package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * Empty serializable marker type; instances carry no fields.
 */
public class Details implements Serializable {
}
