/*
 * Two-argument callback that copies the captured AccountProfile into the object held in L$0, one
 * key per profile field, and finally passes TRUE for onboardingCompleted. Most fields go to e on
 * every call, while authUserId and uniqueString are handled conditionally. create gives each run a
 * fresh instance bound to the same profile.
 */
package com.galveren.app.core.util;

import com.galveren.app.core.data.model.AccountProfile;

public final class SaveProfilePrefsEffect extends ua.i_2 implements Da.o_2 {
    public final AccountProfile $profile;
    public Object L$0;

    public SaveProfilePrefsEffect(AccountProfile accountProfile, sa.d_2 continuation) {
        super(2, continuation);
        this.$profile = accountProfile;
    }

    @Override
    public final sa.d_2 create(Object value, sa.d_2 completion) {
        SaveProfilePrefsEffect saveProfilePrefsEffect2 = new SaveProfilePrefsEffect(this.$profile, completion);
        saveProfilePrefsEffect2.L$0 = value;
        return saveProfilePrefsEffect2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveProfilePrefsEffect) create((X1.b_2) obj, (sa.d_2) obj2)).invokeSuspend(na.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ta.a_2 coroutineSingletons = ta.a_2.COROUTINE_SUSPENDED;
        W3.r_2.V(obj);
        X1.b_2 mutablePreferences = (X1.b_2) this.L$0;
        // deviceProfileId is the same key that SetStringPrefEffect passes to e and
        // RemovePrefEffect passes to d.
        mutablePreferences.e(UserPrefsRepository.deviceProfileId, this.$profile.getDeviceId());
        mutablePreferences.e(UserPrefsRepository.firstName, this.$profile.getFirstName());
        mutablePreferences.e(UserPrefsRepository.lastName, this.$profile.getLastName());
        mutablePreferences.e(UserPrefsRepository.avatarSymbol, this.$profile.getAvatarSymbol());
        mutablePreferences.e(UserPrefsRepository.privacyAccepted, this.$profile.getPrivacyAccepted());
        mutablePreferences.e(UserPrefsRepository.termsAccepted, this.$profile.getTermsAccepted());
        mutablePreferences.e(UserPrefsRepository.ageConfirmed, this.$profile.getAgeConfirmed());
        mutablePreferences.e(UserPrefsRepository.aiAnalysisAccepted, this.$profile.getAiAnalysisAccepted());
        mutablePreferences.e(UserPrefsRepository.analyticsAccepted, this.$profile.getAnalyticsAccepted());
        mutablePreferences.e(UserPrefsRepository.marketingEmailAccepted, this.$profile.getMarketingEmailAccepted());
        mutablePreferences.e(UserPrefsRepository.doNotSell, this.$profile.getDoNotSell());
        mutablePreferences.e(UserPrefsRepository.consentVersion, this.$profile.getConsentVersion());
        mutablePreferences.e(UserPrefsRepository.consentTimestamp, this.$profile.getConsentTimestamp());
        String authUserId = this.$profile.getAuthUserId();
        // A null authUserId never reaches e; its key is passed to d instead, the call
        // RemovePrefEffect makes for deviceProfileId.
        if (authUserId != null) {
            mutablePreferences.e(UserPrefsRepository.authUserId, authUserId);
        } else {
            mutablePreferences.d(UserPrefsRepository.authUserId);
        }
        // uniqueString goes to e only when O0 returns false for it; otherwise this callback makes
        // no call for that key.
        if (!Ub.o_2.O0(this.$profile.getUniqueString())) {
            mutablePreferences.e(UserPrefsRepository.uniqueString, this.$profile.getUniqueString());
        }
        // onboardingCompleted gets TRUE on every call, after all profile fields, whatever the
        // profile holds.
        mutablePreferences.e(UserPrefsRepository.onboardingCompleted, Boolean.TRUE);
        return na.B_2.a;
    }
}
