package cn.dorvodex.cqfw.android.xh.domain.home;

import java.io.Serializable;

/**
 * 挂牌项目汇总，TotalVolumeData 的一部分。Both values are shown as text, so they are kept as strings.
 */
public class GPZData implements Serializable {

    private String counts; // 项目总数（宗）
    private String amount; // 总金额（亿元）

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
