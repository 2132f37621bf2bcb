// Stand-in for android-pickers' OnLinkageListener (cn.addapp.pickers.listeners), which no registry
// here serves. Written for the app's AddressPickerTask: AddressPicker's submitted address. county
// is null when the county column is hidden or the city has no counties.
package cn.addapp.pickers.listeners;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

public interface OnLinkageListener {
    void onAddressPicked(Province province, City city, County county);
}
