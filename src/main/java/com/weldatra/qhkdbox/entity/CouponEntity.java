/*
 * Describes one coupon and makes it Parcelable, so it can be written to and rebuilt from an
 * Android Parcel. writeToParcel writes thirteen fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. BigDecimal and Date
 * values go through Java serialization inside the Parcel.
 */
package com.weldatra.qhkdbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 优惠券实体
 */
public class CouponEntity implements Parcelable {

    /**
     * id and expiredDays are Integer and are written with writeValue, so a null value is carried
     * through writeToParcel.
     */
    private Integer id;
    private Integer expiredDays;
    private String name;
    private String stacked;
    private String type;
    private String productIds;
    private String startDate;
    private String expiredDate;
    private String memo;
    private String state;
    private BigDecimal percent;
    /**
     * insertTime and updateTime are Date, while startDate and expiredDate are held as plain
     * strings that nothing here parses.
     */
    private Date insertTime;
    private Date updateTime;

    public CouponEntity() {
    }

    /**
     * A read Parcel yields id and expiredDays as written, including null, because readValue returns
     * a boxed value.
     */
    protected CouponEntity(Parcel in) {
        // Reads must mirror writeToParcel exactly: two writeValue Integers, eight writeString
        // strings, then three writeSerializable objects. Reading one slot out of place shifts
        // every later field and can throw a ClassCastException or yield wrong values.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        expiredDays = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        stacked = in.readString();
        type = in.readString();
        productIds = in.readString();
        startDate = in.readString();
        expiredDate = in.readString();
        memo = in.readString();
        state = in.readString();
        // Null works here because writeSerializable and readSerializable carry null through,
        // as writeValue does for the two Integer fields.
        percent = (BigDecimal) in.readSerializable(); //BigDecimal 没有实现parcelable
        insertTime = (Date) in.readSerializable();
        updateTime = (Date) in.readSerializable();
    }

    /**
     * Android's Parcelable contract requires this public static field; the framework calls
     * createFromParcel to rebuild one coupon and newArray to allocate typed arrays.
     */
    public static final Creator<CouponEntity> CREATOR = new Creator<CouponEntity>() {
        @Override
        public CouponEntity createFromParcel(Parcel in) {
            return new CouponEntity(in);
        }

        @Override
        public CouponEntity[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new CouponEntity[size];
        }
    };

    public String getExpiredDate() {
        return expiredDate;
    }

    public Integer getExpiredDays() {
        return expiredDays;
    }

    public Integer getId() {
        return id;
    }

    public Date getInsertTime() {
        return insertTime;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPercent() {
        return percent;
    }

    public String getProductIds() {
        return productIds;
    }

    public String getStacked() {
        return stacked;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setExpiredDays(Integer expiredDays) {
        this.expiredDays = expiredDays;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInsertTime(Date insertTime) {
        this.insertTime = insertTime;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercent(BigDecimal percent) {
        this.percent = percent;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public void setStacked(String stacked) {
        this.stacked = stacked;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the layout the Parcel constructor reads: id, expiredDays, the eight
        // strings from name to state, then percent, insertTime and updateTime. A new field must be
        // added at the same position in both methods.
        dest.writeValue(id);
        dest.writeValue(expiredDays);
        dest.writeString(name);
        dest.writeString(stacked);
        dest.writeString(type);
        dest.writeString(productIds);
        dest.writeString(startDate);
        dest.writeString(expiredDate);
        dest.writeString(memo);
        dest.writeString(state);
        // writeSerializable stores percent and the two Dates as Java-serialized bytes, which take
        // more space than primitive writes.
        dest.writeSerializable(percent);
        dest.writeSerializable(insertTime);
        dest.writeSerializable(updateTime);
    }
}
