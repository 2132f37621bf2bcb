// Stand-in for android-pickers' AddressPicker (cn.addapp.pickers.picker), which no registry here
// serves. Written for the app's AddressPickerTask (UserInfoActivity's zone): province, city and
// county wheels over the given provinces, each following the one before it. The selection starts
// on the named province, city and county (the first of each where a name is not found). A hidden
// province wheel keeps the selected province; a hidden county wheel gives a null county, as does a
// city without counties. 确定 hands the three to the OnLinkageListener.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the selection as three indices. makeCenterView turns the set names into indices before it
 * builds the wheels. Each wheel's change listener stores its index, resets the wheels below it to
 * 0 and refills them. onSubmit reads the lists again through those indices. cities() and
 * counties() treat a missing list as empty, so setItems shows a single blank item. onSubmit does
 * nothing when there is no listener or no province.
 */
public class AddressPicker extends WheelPicker {

    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private String provinceName;
    private String cityName;
    private String countyName;
    private OnLinkageListener listener;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;
    private int province;
    private int city;
    private int county;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setSelectedItem(String province, String city, String county) {
        provinceName = province;
        cityName = city;
        countyName = county;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.listener = listener;
    }

    @Override
    View makeCenterView() {
        province = indexOf(names(provinces), provinceName);
        city = indexOf(names(cities()), cityName);
        county = indexOf(names(counties()), countyName);

        NumberPicker provinceWheel = createWheel();
        cityWheel = createWheel();
        countyWheel = createWheel();
        setItems(provinceWheel, names(provinces), province);
        setItems(cityWheel, names(cities()), city);
        setItems(countyWheel, names(counties()), county);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                province = newVal;
                city = 0;
                county = 0;
                setItems(cityWheel, names(cities()), city);
                setItems(countyWheel, names(counties()), county);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                city = newVal;
                county = 0;
                setItems(countyWheel, names(counties()), county);
            }
        });
        countyWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                county = newVal;
            }
        });

        LinearLayout row = row(0, provinceWheel, cityWheel, countyWheel);
        provinceWheel.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyWheel.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
        return row;
    }

    @Override
    void onSubmit() {
        if (listener == null || provinces.isEmpty()) {
            return;
        }
        List<City> cities = cities();
        List<County> counties = counties();
        listener.onAddressPicked(provinces.get(province),
                cities.isEmpty() ? null : cities.get(city),
                hideCounty || counties.isEmpty() ? null : counties.get(county));
    }

    private List<City> cities() {
        List<City> cities = provinces.isEmpty() ? null : provinces.get(province).getCities();
        return cities == null ? Collections.<City>emptyList() : cities;
    }

    private List<County> counties() {
        List<City> cities = cities();
        List<County> counties = cities.isEmpty() ? null : cities.get(city).getCounties();
        return counties == null ? Collections.<County>emptyList() : counties;
    }

    private static String[] names(List<?> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            Object area = areas.get(i);
            names[i] = area instanceof Province ? ((Province) area).getAreaName()
                    : area instanceof City ? ((City) area).getAreaName()
                    : ((County) area).getAreaName();
        }
        return names;
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null && names[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }
}
