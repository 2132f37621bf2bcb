// Stand-in for android-pickers' Province (cn.addapp.pickers.entity), which no registry here
// serves. Written from the app's UserInfoActivity and for its AddressPickerTask: a province,
// holding its cities.
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {

    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
