/*
 * An empty serializable class with no fields or methods, so its instances carry no data.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class Delivery implements Serializable {
}
