/*
 * Plain Serializable holder for three string values, D_VALUE, D_NAME and TOTAL, each read and
 * written through a matching getter and setter with no conversion or checking.
 */
package cn.dorvodex.cqfw.android.xh.domain.home;

import java.io.Serializable;

public class NationalData implements Serializable {

    private String D_VALUE;
    private String D_NAME;
    private String TOTAL;

    public String getD_VALUE() {
        return D_VALUE;
    }

    public void setD_VALUE(String D_VALUE) {
        this.D_VALUE = D_VALUE;
    }

    public String getD_NAME() {
        return D_NAME;
    }

    public void setD_NAME(String D_NAME) {
        this.D_NAME = D_NAME;
    }

    public String getTOTAL() {
        return TOTAL;
    }

    public void setTOTAL(String TOTAL) {
        this.TOTAL = TOTAL;
    }
}
