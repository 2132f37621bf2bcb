/*
 * Holds ten String values: a business type, code and name pairs with the suffixes _CGQ and _SWZC,
 * a sort type, and an unsuffixed tagName/tagCode pair. Each value has a plain getter and setter.
 * Fields start null and each accessor touches only its own field, so no call order is needed.
 */
package cn.dorvodex.cqfw.android.xh.domain.project;

import java.io.Serializable;

/**
 * Every field is a String, so default serialization covers all of them. No serialVersionUID is
 * declared, so changing the field set alters the derived one.
 */
public class ScreenTagData implements Serializable {

    private String businessType;

    /**
     * Each code field is set independently of its matching name field, so a code can be stored
     * alongside a null or unrelated name.
     */
    private String tagCodeOne_CGQ;

    private String tagNameOne_CGQ;

    private String tagCodeTwo_CGQ;

    private String tagNameTwo_CGQ;

    /**
     * The _SWZC group has only a One pair and no Two pair.
     */
    private String tagCodeOne_SWZC;

    private String tagNameOne_SWZC;

    /**
     * Kept as text, with no allowed set of values checked.
     */
    private String sortType;

    private String tagName;

    private String tagCode;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getTagCodeOne_CGQ() {
        return tagCodeOne_CGQ;
    }

    public void setTagCodeOne_CGQ(String tagCodeOne_CGQ) {
        this.tagCodeOne_CGQ = tagCodeOne_CGQ;
    }

    public String getTagNameOne_CGQ() {
        return tagNameOne_CGQ;
    }

    public void setTagNameOne_CGQ(String tagNameOne_CGQ) {
        this.tagNameOne_CGQ = tagNameOne_CGQ;
    }

    public String getTagCodeTwo_CGQ() {
        return tagCodeTwo_CGQ;
    }

    public void setTagCodeTwo_CGQ(String tagCodeTwo_CGQ) {
        this.tagCodeTwo_CGQ = tagCodeTwo_CGQ;
    }

    public String getTagNameTwo_CGQ() {
        return tagNameTwo_CGQ;
    }

    public void setTagNameTwo_CGQ(String tagNameTwo_CGQ) {
        this.tagNameTwo_CGQ = tagNameTwo_CGQ;
    }

    public String getTagCodeOne_SWZC() {
        return tagCodeOne_SWZC;
    }

    public void setTagCodeOne_SWZC(String tagCodeOne_SWZC) {
        this.tagCodeOne_SWZC = tagCodeOne_SWZC;
    }

    public String getTagNameOne_SWZC() {
        return tagNameOne_SWZC;
    }

    public void setTagNameOne_SWZC(String tagNameOne_SWZC) {
        this.tagNameOne_SWZC = tagNameOne_SWZC;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagCode() {
        return tagCode;
    }

    /**
     * Does not change tagName or any of the suffixed code fields.
     */
    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

}
