/*
 * Loads a province, city and county tree from a bundled JSON asset off the main thread, then opens
 * a linked address picker on it. Call setHideProvince, setHideCounty and setCallback before
 * execute, because onPostExecute reads those fields; the execute arguments preset the picker's
 * selection. onPreExecute shows a progress dialog, and onPostExecute closes it whatever the
 * result. If no provinces were built and a callback is set, onAddressInitFailed runs instead of
 * the picker.
 */
package cn.dorvodex.cqfw.android.xh.engine.impl;

import android.app.Activity;
import android.os.AsyncTask;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;
import cn.addapp.pickers.picker.AddressPicker;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择: 后台读取 assets/city.json 里的省市区, 然后打开地址选择器。
 * execute(省, 市, 区) 给出选择器打开时选中的名称。
 */
public class AddressPickerTask extends AsyncTask<String, Void, ArrayList<Province>> {

    /** 省市区数据: [{areaId,areaName,cities:[{areaId,areaName,counties:[{areaId,areaName}]}]}] */
    private static final String CITY_FILE = "city.json";

    private Activity activity;
    private Callback callback;
    /**
     * These start as empty strings so the picker still gets non-null names when execute is given
     * fewer than three arguments.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    public AddressPickerTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        PromptManager.showProgressDialog(activity, "正在初始化数据");
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Only one to three arguments are read, level by level; with none or more than three, the
        // default branch leaves every selection empty.
        if (params != null) {
            switch (params.length) {
                case 1:
                    selectedProvince = params[0];
                    break;
                case 2:
                    selectedProvince = params[0];
                    selectedCity = params[1];
                    break;
                case 3:
                    selectedProvince = params[0];
                    selectedCity = params[1];
                    selectedCounty = params[2];
                    break;
                default:
                    break;
            }
        }
        // Created before the try, so a read or parse failure still returns a list, holding
        // whatever provinces were completed before the failure.
        ArrayList<Province> data = new ArrayList<>();
        try {
            // A missing asset or malformed JSON throws here and is caught below, which leaves the
            // list empty.
            JSONArray provinces = JSON.parseArray(readAsset(CITY_FILE));
            for (int i = 0; i < provinces.size(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                Province province = new Province();
                province.setAreaId(p.getString("areaId"));
                province.setAreaName(p.getString("areaName"));
                List<City> cities = new ArrayList<>();
                JSONArray cityArray = p.getJSONArray("cities");
                // The null check gives a province without a cities key an empty city list instead
                // of failing the whole load.
                for (int j = 0; cityArray != null && j < cityArray.size(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    City city = new City();
                    city.setAreaId(c.getString("areaId"));
                    city.setAreaName(c.getString("areaName"));
                    List<County> counties = new ArrayList<>();
                    JSONArray countyArray = c.getJSONArray("counties");
                    // The same null check lets a city without counties keep an empty county list.
                    for (int k = 0; countyArray != null && k < countyArray.size(); k++) {
                        JSONObject o = countyArray.getJSONObject(k);
                        County county = new County();
                        county.setAreaId(o.getString("areaId"));
                        county.setAreaName(o.getString("areaName"));
                        counties.add(county);
                    }
                    city.setCounties(counties);
                    cities.add(city);
                }
                province.setCities(cities);
                data.add(province);
            }
        } catch (Exception e) {
            // The exception is only printed. The provinces built so far are still returned, and an
            // empty result leads to onAddressInitFailed after the dialog closes.
            e.printStackTrace();
        }
        return data;
    }

    private String readAsset(String fileName) throws Exception {
        // Opened through the activity's assets, so city.json must sit in the app's assets folder.
        InputStream is = activity.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // The text is decoded once, after all bytes are collected, so multi-byte UTF-8
            // characters that a 4096-byte read splits are rebuilt intact.
            return out.toString("UTF-8");
        } finally {
            // Closing in finally releases the asset stream even when a read throws.
            is.close();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        PromptManager.closeProgressDialog();
        // doInBackground always returns its list, never null, so only emptiness needs checking.
        if (result.size() > 0) {
            AddressPicker picker = new AddressPicker(activity, result);
            picker.setHideProvince(hideProvince);
            picker.setHideCounty(hideCounty);
            // Passes the names saved from execute; an empty string means nothing was preset for
            // that level.
            picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
            picker.setOnLinkageListener(callback);
            picker.show();
        } else if (callback != null) {
            callback.onAddressInitFailed();
        }
    }

    /**
     * Extending OnLinkageListener lets one object both receive the chosen address from the picker
     * and hear about a failed load.
     */
    public interface Callback extends OnLinkageListener {
        void onAddressInitFailed();
    }
}
