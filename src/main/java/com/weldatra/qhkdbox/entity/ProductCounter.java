/*
 * Parcelable cart line that pairs a Product with a quantity, a derived total price and a selection
 * flag. setNumber recomputes totalPrice from the product's price, so setProduct must be called
 * first; with no product set, setNumber throws NullPointerException.
 */
package com.weldatra.qhkdbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 商品计数器 + 商品
 */
public class ProductCounter implements Parcelable {

    private Product product;
    private int number; // 数量
    private BigDecimal totalPrice;

    private boolean selected = false;

    public ProductCounter() {
    }

    public int getNumber() {
        return number;
    }

    public Product getProduct() {
        return product;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setNumber(int number) {
        this.number = number;
        // A null product price gives a total of 0; otherwise the total is price times number, e.g.
        // 12.50 × 3 = 37.50. Changing the product later does not update totalPrice.
        this.totalPrice = this.product.price == null ? new BigDecimal(0) : this.product.price.multiply
                (new BigDecimal(number));
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reads product, number, totalPrice and selected in the same order writeToParcel writes them.
     * totalPrice goes through Serializable, and selected is one byte where 1 means true.
     */
    protected ProductCounter(Parcel in) {
        this.product = in.readParcelable(Product.class.getClassLoader());
        this.number = in.readInt();
        this.totalPrice = (BigDecimal) in.readSerializable();
        this.selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.product, flags);
        dest.writeInt(this.number);
        dest.writeSerializable(this.totalPrice);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public static final Creator<ProductCounter> CREATOR = new Creator<ProductCounter>() {
        @Override
        public ProductCounter createFromParcel(Parcel source) {
            return new ProductCounter(source);
        }

        @Override
        public ProductCounter[] newArray(int size) {
            return new ProductCounter[size];
        }
    };
}
