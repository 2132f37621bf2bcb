// Stand-in for android-pickers' County (cn.addapp.pickers.entity), which no registry here
// serves. Written from the app's UserInfoActivity and for its AddressPickerTask: a county
// (district).
package cn.addapp.pickers.entity;

public class County extends Area {
}
