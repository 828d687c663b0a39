/*
 * Static helpers for screens: loading and then showing an interstitial ad, opening the system
 * share sheet with the store link, and checking for a connected network.
 */
package com.prisalix.prisalix.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.prisalix.prisalix.ConstantUtil.Constant;

public class Utility {

    public static void ShowInterstitialAd(Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(Constant.Tags.interstitialAdUnitId);
        // The ad is shown from the load callback, so it appears only once loading succeeds. If
        // loading fails, nothing is shown.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void shareApp(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, Constant.Tags.shareText + context.getPackageName());
        // createChooser makes Android show the app picker every time, titled with shareVia.
        context.startActivity(Intent.createChooser(shareIntent, Constant.Tags.shareVia));
    }

    public static boolean checkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null means there is no active network. Also requiring isConnected rules out a network
        // that exists but is not yet usable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
