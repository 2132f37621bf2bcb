/*
 * Groups three nested values of types CJData, GPZData and TOTALData into one Serializable object,
 * with plain getters and setters; each value stays null until its setter is called.
 */
package cn.dorvodex.cqfw.android.xh.domain.home;

import java.io.Serializable;

public class TotalVolumeData implements Serializable {

    private CJData CJ;
    private GPZData GPZ;
    private TOTALData TOTAL;

    public CJData getCJ() {
        return CJ;
    }

    public void setCJ(CJData CJ) {
        this.CJ = CJ;
    }

    public GPZData getGPZ() {
        return GPZ;
    }

    public void setGPZ(GPZData GPZ) {
        this.GPZ = GPZ;
    }

    public TOTALData getTOTAL() {
        return TOTAL;
    }

    public void setTOTAL(TOTALData TOTAL) {
        this.TOTAL = TOTAL;
    }

}
