// Stand-in for android-pickers' County (cn.addapp.pickers.entity), which no registry here
// serves. Written from the app's UserInfoActivity and for its AddressPickerTask: a county
// (district).
package cn.addapp.pickers.entity;

public class County {

    private String areaId;
    private String areaName;

    public County() {
    }

    public String getAreaId() {
        return areaId;
    }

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
