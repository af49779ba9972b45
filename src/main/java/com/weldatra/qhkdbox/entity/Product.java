/*
 * A product that crosses screens as a Parcelable. Its nullable fields travel in forms that keep
 * null: the Integer id goes through writeValue/readValue, the BigDecimal amounts through
 * writeSerializable/readSerializable, and the strings through writeString. Only expressPrice has a
 * setter; the rest are public fields.
 */
package com.weldatra.qhkdbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 商品（盒子套餐）。
 * Parcelable so it can go into an Intent as "product" and into ProductCounter's parcel; it must
 * not also be Serializable, since Intent.putExtra would then be ambiguous for it.
 */
public class Product implements Parcelable {

    public Integer id;
    public String name;//名称
    public BigDecimal price;//价格
    public BigDecimal advicePrice;//建议收费
    public String spec;//规格
    public String desc;//描述
    public String img;//图片地址
    public BigDecimal coins;//所需盒子币
    /**
     * 代收快递费（客户端填入）
     */
    public BigDecimal expressPrice;

    public Product() {
    }

    /**
     * Reads must mirror writeToParcel exactly; nullable values travel as values/serializables.
     */
    protected Product(Parcel in) {
        // readValue returns null when a null id was written, which readInt could not represent.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        // price and advicePrice are both BigDecimal, so swapping their order on one side would
        // exchange their values silently, with no error.
        this.price = (BigDecimal) in.readSerializable();
        this.advicePrice = (BigDecimal) in.readSerializable();
        this.spec = in.readString();
        this.desc = in.readString();
        this.img = in.readString();
        this.coins = (BigDecimal) in.readSerializable();
        this.expressPrice = (BigDecimal) in.readSerializable();
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the same order as the constructor's reads: id, name, price, advicePrice, spec,
        // desc, img, coins, expressPrice.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeSerializable(this.price);
        dest.writeSerializable(this.advicePrice);
        dest.writeString(this.spec);
        dest.writeString(this.desc);
        dest.writeString(this.img);
        dest.writeSerializable(this.coins);
        dest.writeSerializable(this.expressPrice);
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getCoins() {
        return coins;
    }

    public BigDecimal getExpressPrice() {
        return expressPrice;
    }

    public void setExpressPrice(BigDecimal expressPrice) {
        this.expressPrice = expressPrice;
    }
}
