/*
 * Two-argument callback that passes three captured strings to e on the object held in L$0, under
 * AuthTokenStore's accessTokenKey, refreshTokenKey and userIdKey. create rebuilds the instance
 * with the same three values in constructor order: access token, refresh token, user id.
 */
package com.galveren.app.core.util;

public final class WriteThreeValuesEffect extends ua.i_2 implements Da.o_2 {
    public final String $accessToken;
    public final String $refreshToken;
    public final String $userId;
    public Object L$0;

    public WriteThreeValuesEffect(String str, String str2, String str3, sa.d_2 continuation) {
        super(2, continuation);
        this.$accessToken = str;
        this.$refreshToken = str2;
        this.$userId = str3;
    }

    @Override
    public final sa.d_2 create(Object value, sa.d_2 completion) {
        String str = this.$refreshToken;
        String str2 = this.$userId;
        WriteThreeValuesEffect writeThreeValuesEffect2 = new WriteThreeValuesEffect(this.$accessToken, str, str2, completion);
        writeThreeValuesEffect2.L$0 = value;
        return writeThreeValuesEffect2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WriteThreeValuesEffect) create((X1.b_2) obj, (sa.d_2) obj2)).invokeSuspend(na.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ta.a_2 coroutineSingletons = ta.a_2.COROUTINE_SUSPENDED;
        W3.r_2.V(obj);
        X1.b_2 mutablePreferences = (X1.b_2) this.L$0;
        mutablePreferences.e(AuthTokenStore.accessTokenKey, this.$accessToken);
        String str = this.$refreshToken;
        // A null refresh token leads to no call for refreshTokenKey, while the access token and
        // the user id reach e on every call, null or not.
        if (str != null) {
            mutablePreferences.e(AuthTokenStore.refreshTokenKey, str);
        }
        mutablePreferences.e(AuthTokenStore.userIdKey, this.$userId);
        return na.B_2.a;
    }
}
