// Stand-in for android-pickers' City (cn.addapp.pickers.entity), which no registry here
// serves. Written from the app's UserInfoActivity and for its AddressPickerTask: a city,
// holding its counties (districts).
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class City extends Area {

    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
