/*
 * Helpers that read the app's own package data and localized resources through one shared context,
 * plus intents that open a store page. appContext is copied from CommonUtils.appContext once, when
 * this class initializes. CommonUtils therefore needs its context before anything touches AppInfo;
 * if it does not, every method here works on null unless the field is reassigned later. openMarket
 * first tries a store app and falls back to openWebStore when starting that activity throws.
 */
package app.context;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.weltetec.depthEditor.R;

import java.util.Locale;

import app.dispatch6.CommonUtils;

public final class AppInfo {
    /**
     * Snapshot taken at class initialization, so later changes to CommonUtils.appContext are not
     * seen here. context starts as the same object.
     */
    public static volatile Context appContext = CommonUtils.appContext;
    public static volatile Context context = appContext;

    public static Context getAppContext() {
        return appContext;
    }

    static {
        String languageTag = Locale.getDefault().toLanguageTag();
        if (!languageTag.contains("zh")) {
            languageTag.contains("ja");
        }
    }

    public static boolean isChinese() {
        // Decides from the title_lang string resource for the current resource locale, not from
        // Locale.getDefault(). The result is true only when that text contains "zh".
        String string = appContext.getString(R.string.title_lang);
        return string != null && string.contains("zh");
    }

    public static String getAppName() {
        Context context = appContext;
        PackageManager packageManager = context.getPackageManager();
        String str = "";
        if (packageManager == null) {
            // With no package manager the name is the empty string.
            return str;
        }
        try {
            // Any failure while reading the label leaves str as the empty string.
            str = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
        }
        return str;
    }

    public static int getVersionCode() {
        Context context = appContext;
        int i = 0;
        try {
            // Stays 0 when the package lookup throws NameNotFoundException.
            i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return i;
    }

    public static String getVersionName() {
        Context context = appContext;
        String str = "1.0";
        try {
            // Any exception during the lookup makes the method return "1.0" instead.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    public static boolean isAppInstalled(String str) {
        PackageManager packageManager = appContext.getPackageManager();
        try {
            // Only NameNotFoundException is caught, so any other exception from the lookup
            // propagates to the caller.
            packageManager.getPackageInfo(str, 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    public static void openMarket(Context context, String str) {
        Uri parse = Uri.parse("market://details?id=" + str);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        intent.addFlags(268435456);
        // The intent is pinned to one store package. If no activity handles it, startActivity
        // throws and the catch opens the web page instead.
        intent.setPackage("com.tencent.android.qqdownloader");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openWebStore(context);
        }
    }

    public static void openWebStore(Context context) {
        try {
            // Opens a fixed web page no matter which package openMarket was asked for. Failures
            // are only logged.
            Uri parse = Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.example.photoapp");
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            intent.addFlags(268435456);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
