/*
 * Presents a native ad banner inside a NativeAdContainer and reports image clicks, close clicks,
 * ad disabling and binding to a NativeAdPresenterListener. bind fills the container, wires its
 * click handlers and ad choices, then announces the bound banner. The ad choices icon opens a
 * dialog built from the choices or, when there is none, opens the click link. The pause, resume,
 * stop and destroy hooks do nothing.
 */
package com.my.target;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.List;

public class NativeAdBannerView implements NativeAdPresenter {
    @NonNull
    private final NativeAdContainer adView;
    @NonNull
    private final NativeAdPresenter.NativeAdPresenterListener listener;
    @Nullable
    private AdChoicesDialog adChoicesDialog;

    @VisibleForTesting
    public NativeAdBannerView(@NonNull NativeAdContainer adView, @NonNull NativeAdPresenter.NativeAdPresenterListener listener) {
        this.adView = adView;
        this.listener = listener;
    }

    public static NativeAdBannerView create(@NonNull Context context, @NonNull NativeAdPresenter.NativeAdPresenterListener listener) {
        return new NativeAdBannerView(new NativeAdContainer(context), listener);
    }

    private static NativeAdPresenter.NativeAdPresenterListener getListener(NativeAdBannerView nativeAdBannerView) {
        return nativeAdBannerView.listener;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }

    @NonNull
    @Override
    public View getView() {
        return this.adView;
    }

    private void notifyAdClick(NativeAdData ad, View view) {
        this.listener.onClick(ad, null, view.getContext());
    }

    private void setupAdChoices(@NonNull NativeAd nativeAd) {
        // An earlier ad's menu is dropped, so it is never shown for this one.
        this.adChoicesDialog = null;
        final AdChoices adChoices = nativeAd.getAdChoices();
        // With no ad choices the method returns before touching the container's ad choices view.
        if (adChoices == null) {
            return;
        }
        this.adView.setAdChoices(adChoices, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NativeAdBannerView.this.showAdChoices(view.getContext(), adChoices);
            }
        });
        List<AdChoices.AdChoice> choices = adChoices.getChoices();
        // A null choice list leaves the dialog null, so an icon click falls through to opening the
        // click link.
        if (choices == null) {
            return;
        }
        this.adChoicesDialog = AdChoicesDialog.create(choices);
        this.adChoicesDialog.setAdDisabledListener(new AdChoicesHelper.AdDisabledListener() {
            @Override
            public void onAdDisabled(@NonNull Context context) {
                NativeAdBannerView.getListener(NativeAdBannerView.this).onAdDisabled(nativeAd, context);
            }
        });
    }

    public void showAdChoices(@NonNull Context context, @NonNull AdChoices adChoices) {
        AdChoicesDialog dialog = this.adChoicesDialog;
        // A dialog that is already showing makes the call do nothing, so repeated taps never stack
        // dialogs.
        if (dialog == null || !dialog.isShowing()) {
            // Without a menu the ad choices link is opened directly
            if (dialog == null) {
                UrlOpener.open(adChoices.getClickLink(), context);
            } else {
                dialog.show(context);
            }
        }
    }

    public void bind(@NonNull NativeAdData nativeAdData) {
        this.adView.setImages(nativeAdData.getOptimalLandscapeImage(), nativeAdData.getOptimalPortraitImage(), nativeAdData.getCloseIcon());
        this.adView.setAgeRestrictions(nativeAdData.getAgeRestrictions());
        // The lambdas capture nativeAdData, and binding again replaces both click listeners, so
        // clicks report the most recently bound ad.
        this.adView.getImageView().setOnClickListener(view -> notifyAdClick(nativeAdData, view));
        this.adView.getCloseButton().setOnClickListener(view -> notifyCloseClick(view));
        setupAdChoices(nativeAdData);
        // Called last so the listener receives a container whose images, handlers and ad choices
        // are already set.
        this.listener.onBannerBound(nativeAdData, this.adView);
    }

    private void notifyCloseClick(View view) {
        this.listener.onCloseClick();
    }
}
