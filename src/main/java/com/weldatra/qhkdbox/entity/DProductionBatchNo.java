/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for this production batch
 * row, so every field listed here takes part in equality and in the printed form.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 生产信息表
 */
@Data
public class DProductionBatchNo implements Serializable {
    private Integer id;
    /**
     * 到期时间
     */
    private Date expireTime;

    /**
     * 供应商id
     */
    private Integer providerId;

    /**
     * 生产批号
     */
    private String productionNo;

    private Date createTime;

    private Date updateTime;
    private String productName;
    private Integer productTypeId;
    private BigDecimal costPrice;
    private Date productionTime;
    private Integer flag;
}
