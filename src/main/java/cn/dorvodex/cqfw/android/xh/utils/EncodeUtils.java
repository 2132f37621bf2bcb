/*
 * Percent-escapes eight reserved characters in a project name (%, +, space, /, ?, #, & and =) and
 * leaves every other character, including non-ASCII text, as it is.
 */
package cn.dorvodex.cqfw.android.xh.utils;

/**
 * 项目名称转码工具类
 *
 */
public class EncodeUtils {
    /**
     * 项目名称编码
     */
    public static String encodeProjectName(String projectName) {

        String projectNameEncode = projectName;
        // The percent sign must be escaped first. Otherwise the % in escapes added below would be
        // turned into %25 again, so "a b" would become "a%2520b" instead of "a%20b".
        if (projectNameEncode.contains("%")) {
            projectNameEncode = projectNameEncode.replace("%", "%25");
        }

        if (projectNameEncode.contains("+")) {
            projectNameEncode = projectNameEncode.replace("+", "%2B");
        }
        if (projectNameEncode.contains(" ")) {
            projectNameEncode = projectNameEncode.replace(" ", "%20");
        }
        if (projectNameEncode.contains("/")) {
            projectNameEncode = projectNameEncode.replace("/", "%2F");
        }
        if (projectNameEncode.contains("?")) {
            projectNameEncode = projectNameEncode.replace("?", "%3F");
        }
        if (projectNameEncode.contains("#")) {
            projectNameEncode = projectNameEncode.replace("#", "%23");
        }
        if (projectNameEncode.contains("&")) {
            projectNameEncode = projectNameEncode.replace("&", "%26");
        }
        if (projectNameEncode.contains("=")) {
            projectNameEncode = projectNameEncode.replace("=", "%3D");
        }
        return projectNameEncode;
    }
}
