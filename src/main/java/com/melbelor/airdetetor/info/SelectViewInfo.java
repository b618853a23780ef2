/*
 * Describes one selectable entry. Four label strings, an isThree flag and a flag string are set at
 * construction; hasSelect and selectedValue are filled in later through setters. It is the element
 * type of PublishQuestion's item list and is Serializable so it can be written along with it.
 */
package com.melbelor.airdetetor.info;

import java.io.Serializable;

public class SelectViewInfo implements Serializable {
    /**
     * lable is the first label, followed by lable1 to lable3; the constructor fills them from its
     * first four arguments in that order.
     */
    private String lable;
    private String lable1;
    private String lable2;
    private String lable3;
    /**
     * isThree is only stored and read back. No code here checks it against how many labels are
     * non-null.
     */
    private boolean isThree;
    /**
     * hasSelect starts false and selectedValue starts null, because the constructor sets neither
     * of them.
     */
    private boolean hasSelect;

    private String flag;
    private String selectedValue;

    public boolean isHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    /**
     * The only constructor, so every instance needs all six values. Arguments one to four land in
     * lable, lable1, lable2 and lable3; for example, new SelectViewInfo("a", "b", "c", null, true,
     * "x") leaves getLable3() returning null.
     */
    public SelectViewInfo(String one, String two, String three, String four, boolean isThree, String flag) {
        this.lable = one;
        this.lable1 = two;
        this.lable2 = three;
        this.lable3 = four;
        this.isThree = isThree;
        this.flag = flag;
    }

    public String getLable() {
        return lable;
    }

    public String getLable1() {
        return lable1;
    }

    public String getLable2() {
        return lable2;
    }

    public String getLable3() {
        return lable3;
    }

    public boolean isThree() {
        return isThree;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setLable1(String lable1) {
        this.lable1 = lable1;
    }

    public void setLable2(String lable2) {
        this.lable2 = lable2;
    }

    public void setLable3(String lable3) {
        this.lable3 = lable3;
    }

    public void setIsThree(boolean isThree) {
        this.isThree = isThree;
    }

    @Override
    public String toString() {
        return "SelectViewInfo{" +
                "lable='" + lable + '\'' +
                ", lable1='" + lable1 + '\'' +
                ", lable2='" + lable2 + '\'' +
                ", lable3='" + lable3 + '\'' +
                ", isThree=" + isThree +
                ", hasSelect=" + hasSelect +
                ", flag='" + flag + '\'' +
                ", selectedValue='" + selectedValue + '\'' +
                '}';
    }
}
