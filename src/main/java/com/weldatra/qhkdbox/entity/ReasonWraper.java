/*
 * Wrapper holding a list of Reason entries under the contents field.
 */
package com.weldatra.qhkdbox.entity;

import java.util.List;

public class ReasonWraper {
    public List<Reason> contents;
}
