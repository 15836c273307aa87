// Stand-in for ShareSDK OnekeyShare, which no package registry serves.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
