/*
 * Holds one order's id, goods name, description, count and money as plain fields, and is the
 * object IPay.success hands over. Only the id, name and money can be read back; description and
 * count have setters only.
 */
package com.velritec.fgsdk.module.pay.bean;

/**
 * One FG order as the pay dialog shows it.
 */
public class PayBean {
    private String orderid;
    private String goodsname;
    private String goodsdesc;
    private int goodsnum;
    private double money;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public void setGoodsdesc(String goodsdesc) {
        this.goodsdesc = goodsdesc;
    }

    public void setGoodsnum(int goodsnum) {
        this.goodsnum = goodsnum;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
