/*
 * Static setters that each assign one MainActivity field; the names don't match what they store,
 * since setUpdater sets tagPushDao and setNetworkHelper stores a RegionDao in pushDao.
 */
package app.base;

import com.pritefen.MainActivity;
import com.pritefen.webview.CookieHelper;

import app.content.RegionDao;
import app.content.TagPushDao;

public abstract class MainActivityFieldSetter {

    public static void setUpdater(
            MainActivity instance,
            TagPushDao tagPushDao
    ) {
        instance.tagPushDao = tagPushDao;
    }

    public static void setCookieHelper(
            MainActivity instance,
            CookieHelper cookieHelper
    ) {
        instance.cookieHelper = cookieHelper;
    }

    public static void setNetworkHelper(
            MainActivity instance,
            RegionDao regionDao
    ) {
        instance.pushDao = regionDao;
    }
}
