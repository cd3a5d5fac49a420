/*
 * Wraps an ACache that is passed into every static method, giving typed put, get and clear
 * helpers. Each put, get and clear trio shares one fixed string key, so a value written by a put
 * method is read back by the matching get and dropped by the matching clear. Getters cast the
 * cached object back to its declared type and, except for getAreaCach, replace a missing entry
 * with a new empty object, so callers get no null from them. Put methods that log a size call it
 * on their argument first, so a null argument throws before anything is cached. A separate helper
 * picks and creates a cache directory on the device.
 */
package com.dranoren.travel.tool;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.dranoren.travel.ui.home.model.AddressModel;
import com.dranoren.travel.ui.home.model.IndexCityListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：cache util
 */
public class CacheUtils {

    private static final String TAG = "CacheUtils";

    private static CacheUtils instance = null;


    /**
     * Cache key shared by putAllAreaCach, getAllAreaCach, getAllProfessionalCach and
     * clearAllAreaCach.
     */
    private static final String AREAS = "areas";

    /**
     * Cache key for the IndexCityListModel written by putAreaCach, read by getAreaCach and removed
     * by clearAreaCach.
     */
    private static final String AREA = "carArea";

    private static final String test = "test";


    /**
     * Keys for three separate lists of AddressModel.DataBean; each level has its own put, get and
     * clear method, and the lists are never combined here.
     */
    private static final String level1 = "level1";
    private static final String level2 = "level2";
    private static final String level3 = "level3";

    /**
     * Only clearHuizeProductModel uses this key; no method in this class writes it.
     */
    private static final String huizeProduct = "huizeProduct";


    /**
     * The key string equals the constant's own name; methods whose parameter has the same name
     * refer to it as CacheUtils.mAreaDatasMap so they reach the constant rather than the argument.
     */
    private static final String mAreaDatasMap = "mAreaDatasMap";

    private static final String mCitisDatasMap = "mCitisDatasMap";

    /*
        AreaUtil start
     */
    public static void putAreasCach(ACache aCache, HashMap<String, ArrayList<String>> mAreaDatasMap) {
        Log.d(TAG, "mAreaDatasMap:----------> "+mAreaDatasMap.size());
        aCache.put(CacheUtils.mAreaDatasMap, mAreaDatasMap);
    }

    public static HashMap<String, ArrayList<String>> getAreasCach(ACache aCache) {
        // The unchecked cast assumes the entry was written by putAreasCach, and a different type
        // under this key throws ClassCastException. A missing entry yields a fresh empty map so
        // callers can iterate without a null check, but changes to that map are not cached unless
        // put back.
        HashMap<String, ArrayList<String>> mAreaDatasMaps = (HashMap<String, ArrayList<String>>) aCache.getAsObject(CacheUtils.mAreaDatasMap);
        if (mAreaDatasMaps == null) {
            mAreaDatasMaps = new HashMap<>();
        }
        return mAreaDatasMaps;
    }

    public static void putAllAreaCach(ACache aCache, AddressModel address) {
        // address.getData() must be non-null here, because its size is logged before the put.
        Log.d(TAG, "putAreaCach:----------> "+address.getData().size());
        aCache.put(AREAS, address);
    }

    public static void putAreaCach(ACache aCache, IndexCityListModel address) {
        aCache.put(AREA, address);
    }

    public static AddressModel getAllAreaCach(ACache aCache) {
        AddressModel address = (AddressModel) aCache.getAsObject(AREAS);
        if (address == null) {
            address = new AddressModel();
        }
        return address;
    }

    public static AddressModel getAllProfessionalCach(ACache aCache) {
        AddressModel address = (AddressModel) aCache.getAsObject(AREAS);
        if (address == null) {
            address = new AddressModel();
        }
        return address;
    }

    /**
     * Unlike the other getters, this returns null when nothing is cached under AREA, so callers
     * must check for null.
     */
    public static IndexCityListModel getAreaCach(ACache aCache) {
        return (IndexCityListModel) aCache.getAsObject(AREA);
    }


    public static void clearAllAreaCach(ACache aCache) {
        aCache.remove(AREAS);
    }


    public static void clearHuizeProductModel(ACache aCache) {
        aCache.remove(huizeProduct);
    }

    public static void clearAreaCach(ACache aCache) {
        aCache.remove(AREA);
    }

    public static void clearAreasCach(ACache aCache) {
        aCache.remove(CacheUtils.mAreaDatasMap);
    }

    public static void clearTestCach(ACache aCache) {
        aCache.remove(test);
    }


    /*
        AreaUtil end
     */


    public static void putCitysCach(ACache aCache, HashMap<String, ArrayList<String>> mCitisDatasMap) {
        Log.d(TAG, "mCitisDatasMap:----------> "+mCitisDatasMap.size());
        aCache.put(CacheUtils.mCitisDatasMap, mCitisDatasMap);
    }

    public static HashMap<String, ArrayList<String>> getCitysCach(ACache aCache) {
        HashMap<String, ArrayList<String>> mCitisDatasMap = (HashMap<String, ArrayList<String>>) aCache.getAsObject(CacheUtils.mCitisDatasMap);
        if (mCitisDatasMap == null) {
            mCitisDatasMap = new HashMap<>();
        }
        return mCitisDatasMap;
    }

    public static void clearCitysCach(ACache aCache) {
        aCache.remove(CacheUtils.mCitisDatasMap);
    }


    /*
        level start
     */
    public static void putLevel1Cach(ACache aCache, ArrayList<AddressModel.DataBean> areas) {
        Log.d(TAG, "putLevel1Cach:----------> "+areas.size());
        aCache.put(level1, areas);
    }

    public static void putLevel2Cach(ACache aCache, ArrayList<AddressModel.DataBean> areas) {
        Log.d(TAG, "putLevel2Cach:----------> "+areas.size());
        aCache.put(level2, areas);
    }

    public static void putLevel3Cach(ACache aCache, ArrayList<AddressModel.DataBean> areas) {
        Log.d(TAG, "putLevel3Cach:----------> "+areas.size());
        aCache.put(level3, areas);
    }

    /**
     * Stores a plain string under the test key; clearTestCach removes it.
     */
    public static void puttest(ACache aCache, String test) {
        aCache.put(CacheUtils.test, test);
    }

    /**
     * Returns an empty list rather than null when level1 is absent; the level2 and level3 getters
     * follow the same rule.
     */
    public static ArrayList<AddressModel.DataBean> getlevel1Cach(ACache aCache) {
        ArrayList<AddressModel.DataBean> datas = (ArrayList<AddressModel.DataBean>) aCache.getAsObject(level1);
        if (datas == null) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    public static ArrayList<AddressModel.DataBean> getlevel2Cach(ACache aCache) {
        ArrayList<AddressModel.DataBean> datas = (ArrayList<AddressModel.DataBean>) aCache.getAsObject(level2);
        if (datas == null) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    public static ArrayList<AddressModel.DataBean> getlevel3Cach(ACache aCache) {
        ArrayList<AddressModel.DataBean> datas = (ArrayList<AddressModel.DataBean>) aCache.getAsObject(level3);
        if (datas == null) {
            datas = new ArrayList<>();
        }
        return datas;
    }


    public static void clearLevel1Cach(ACache aCache) {
        aCache.remove(level1);
    }

    public static void clearLevel2Cach(ACache aCache) {
        aCache.remove(level2);
    }

    public static void clearLevel3Cach(ACache aCache) {
        aCache.remove(level3);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CacheUtils getInstance() {
        if (instance == null) {
            instance = new CacheUtils();
        }
        return instance;
    }


    /**
     * Returns an absolute directory path for cache files, preferring the app's external cache
     * directory.
     */
    public static String getApplicationCache(Context context) {
        String cachePath;
        File cacheFile = context.getExternalCacheDir();
        if (cacheFile != null) {
            cachePath = cacheFile.getAbsolutePath();
        } else {
            cachePath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? (Environment.getExternalStorageDirectory().getPath() + "/com.dranoren.niubai") : context.getCacheDir().getAbsolutePath();
        }
        File fileCache = new File(cachePath);
        // Creates the directory only when it is absent; the same absolute path is returned in both
        // cases.
        if (!fileCache.exists()) {
            fileCache.mkdir();
        }
        return fileCache.getAbsolutePath();
    }

}
