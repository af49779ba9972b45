/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.weldatra.qhkdbox.entity;

public class Coupon {
}
