/*
 * Wraps a single sendId string in a serializable object.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class VerifyCode  implements Serializable{

    public String sendId;

}
