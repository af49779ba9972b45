/*
 * Serializable QR parse result pairing a QrType with a raw Gson JsonObject.
 */
package com.weldatra.qhkdbox.entity;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class ParseQrCodeResult implements Serializable {

    /**
     * Names the top-level QrType enum in full, because the empty nested QrType class would
     * otherwise shadow it.
     */
    public com.weldatra.qhkdbox.entity.QrType type;
    public JsonObject data;

    public static class QrType {



    }
}
