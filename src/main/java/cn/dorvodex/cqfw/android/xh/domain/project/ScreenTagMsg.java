/*
 * Bundles the chosen filter tags and the search text for passing between screens. Java
 * serialization of it also requires each ScreenTagData in tagVals to be Serializable.
 */
package cn.dorvodex.cqfw.android.xh.domain.project;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选结果：选中的筛选条和搜索文字，在 Intent/Bundle 中传递。
 */
public class ScreenTagMsg implements Serializable {

    private List<ScreenTagData> tagVals; // 筛选条
    private String searchStr; // 项目名称搜索文字

    public List<ScreenTagData> getTagVals() {
        return tagVals;
    }

    public void setTagVals(List<ScreenTagData> tagVals) {
        this.tagVals = tagVals;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }
}
