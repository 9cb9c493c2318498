package com.zalralio.avchat.bean;

/**
 * One recharge package of a grid: the coins ("200兜金"), the price ("10能量"), the product id sent
 * with the order, and whether it is the picked one.
 */
public class RechargeBean {
    private String blackMoney;
    private String money;
    private String productId;
    private boolean select;

    public String getBlackMoney() {
        return blackMoney;
    }

    public void setBlackMoney(String blackMoney) {
        this.blackMoney = blackMoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
