/*
 * Stand-in for Umeng's SHARE_MEDIA (Umeng share/sign-in SDK, not served by any registry): the platforms
 * this app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    QQ,
    QZONE,
    SINA,
    SMS,
    EMAIL,
    MORE,
    FLICKR,
    FOURSQUARE,
    TUMBLR,
    POCKET,
    PINTEREST,
    INSTAGRAM,
    GOOGLEPLUS,
    YNOTE,
    EVERNOTE
}
