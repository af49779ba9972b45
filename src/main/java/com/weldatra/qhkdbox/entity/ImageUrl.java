/*
 * Serializable wrapper around a single image URL string, with no other state.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class ImageUrl implements Serializable {
    public String url;
}
