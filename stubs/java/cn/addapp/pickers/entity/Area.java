// Stand-in for android-pickers' entities (cn.addapp.pickers.entity), which no registry here
// serves: what a province, city and county share, the id and name the address picker shows.
package cn.addapp.pickers.entity;

public class Area {

    private String areaId;
    private String areaName;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
