/*
 * Enumerates three kinds of open operation, with no data attached to the constants.
 */
package com.weldatra.qhkdbox.entity;

public enum OpenType {
    DISPATCH,
    PACKAGE,
    REOPEN
}
