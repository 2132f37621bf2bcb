package cn.dorvodex.cqfw.android.xh.domain.project;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选页中的一行：标题、布局类型和该行的分类选项。
 */
public class ScreenMsg implements Serializable {

    private String title; // 行标题
    private int type;
    private List<ClassifyData> classifyList; // 该行的选项

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The adapter's view type: 0 for a grid of options, 1 for a single row that opens a list.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ClassifyData> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<ClassifyData> classifyList) {
        this.classifyList = classifyList;
    }
}
