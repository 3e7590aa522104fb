/*
 * Copies a SubscriptionInfo into stored preferences through a PrefsWriter, as a two-argument
 * suspend lambda whose body never suspends. The info object is fixed at construction and carried
 * into each instance that create makes. invoke binds that instance to the writer and runs the
 * body, which writes status, credits, renewal flag, plan, period end and two id lists in one pass.
 */
package com.galveren.app.core.util;

import collections.ListUtils;
import com.galveren.app.core.data.model.SubscriptionInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import preferences.PrefsWriter;
import runtime.LocaleUtils;

public final class SubscriptionStatusEmitter extends SuspendLambda implements Function2 {
    public Object prefs;
    public final SubscriptionInfo $status;

    public SubscriptionStatusEmitter(SubscriptionInfo subscriptionInfo, Continuation continuation) {
        super(2, continuation);
        this.$status = subscriptionInfo;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SubscriptionStatusEmitter subscriptionStatusEmitter = new SubscriptionStatusEmitter(this.$status, completion);
        subscriptionStatusEmitter.prefs = value;
        return subscriptionStatusEmitter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SubscriptionStatusEmitter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it = CoroutineSingletons.COROUTINE_SUSPENDED;
        LocaleUtils.before($result);
        PrefsWriter $this$edit = (PrefsWriter) this.prefs;
        // The status is stored as the text of its name(), so renaming that constant changes what
        // is written for it.
        $this$edit.put(UserPrefsRepository.subscriptionStatus, this.$status.getStatus().name());
        $this$edit.put(UserPrefsRepository.singleCredits, Integer.valueOf(this.$status.getSingleAnalysisCredits()));
        $this$edit.put(UserPrefsRepository.autoRenewing, this.$status.getAutoRenewing());
        String plan = this.$status.getPlan();
        // A null plan removes the key instead of leaving the previously stored plan in place. The
        // period end below is handled the same way.
        if (plan != null) {
            $this$edit.put(UserPrefsRepository.subscriptionPlan, plan);
        } else {
            $this$edit.remove(UserPrefsRepository.subscriptionPlan);
        }
        String periodEnd = this.$status.getPeriodEndsAt();
        if (periodEnd != null) {
            $this$edit.put(UserPrefsRepository.periodEndsAt, periodEnd);
        } else {
            $this$edit.remove(UserPrefsRepository.periodEndsAt);
        }
        // Each id list goes through ListUtils.join with "," as the separator before being stored
        // under its key.
        $this$edit.put(UserPrefsRepository.freeTrialDreamIds, ListUtils.join(this.$status.getFreeTrialDreamIds(), ",", null, null, null, 62));
        $this$edit.put(UserPrefsRepository.unlockedDreamIds, ListUtils.join(this.$status.getUnlockedDreamIds(), ",", null, null, null, 62));
        return Unit.INSTANCE;
    }
}
