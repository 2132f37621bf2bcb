// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which no registry here serves. Written
// from the app's Publish*DetailsActivity, which only receive one in PlatformActionListener calls:
// no sharing platform exists here, so it carries nothing.
package cn.sharesdk.framework;

public class Platform {
}
