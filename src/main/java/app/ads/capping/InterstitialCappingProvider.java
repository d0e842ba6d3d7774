/*
 * Builds interstitial capping data on each invoke call. The source wraps a
 * CallPhoneRationaleAction made from the stored AdNetwork with argument 1. The long is what e
 * returns for the "interstitial_capping_timestamp" key, and the final flag is always false.
 */
package app.ads.capping;

import com.telriro.premiumhelper.c_2;

import rationale.CallPhoneRationaleAction;

import functions.CappingFactory;

import adnetwork.AdNetwork;

import cappingstate.CappingResult;
import cappingstate.CappingSource;

public final class InterstitialCappingProvider implements CappingFactory {
    public final c_2 premiumHelper;
    public final AdNetwork prefStore;

    public InterstitialCappingProvider(c_2 premiumHelper, AdNetwork prefStore) {
        this.premiumHelper = premiumHelper;
        this.prefStore = prefStore;
    }

    @Override
    public final Object invoke() {
        CallPhoneRationaleAction callPhoneRationaleAction = new CallPhoneRationaleAction(this.prefStore, 1);
        long e = this.premiumHelper.e("interstitial_capping_timestamp");
        return new CappingResult(new CappingSource(callPhoneRationaleAction), e, false);
    }
}
