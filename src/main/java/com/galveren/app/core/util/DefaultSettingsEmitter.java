/*
 * Fills a MutablePreferences edit with a full set of notification defaults, sixteen keys in all,
 * as a two-argument suspend lambda. invoke makes a fresh instance through create, binds it to the
 * given preferences and runs the body, which returns Unit without suspending. Every key is written
 * with set, so applying it overwrites whatever the user had chosen for those keys.
 */
package com.galveren.app.core.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import runtime.LocaleUtils;

public final class DefaultSettingsEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;

    public DefaultSettingsEmitter(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        DefaultSettingsEmitter defaultSettingsEmitter = new DefaultSettingsEmitter(2, completion);
        defaultSettingsEmitter.prefs = value;
        return defaultSettingsEmitter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DefaultSettingsEmitter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it = CoroutineSingletons.COROUTINE_SUSPENDED;
        LocaleUtils.before($result);
        MutablePreferences $this$edit = (MutablePreferences) this.prefs;
        $this$edit.set(NotificationPrefs.notificationsEnabledKey, Boolean.TRUE);
        // Intensity defaults to 2. IntValueEmitter writes the same key with a caller-chosen int.
        $this$edit.set(NotificationPrefs.intensityKey, Integer.valueOf(2));
        $this$edit.set(NotificationPrefs.morningRitualKey, Boolean.TRUE);
        $this$edit.set(NotificationPrefs.eveningPrepKey, Boolean.TRUE);
        $this$edit.set(NotificationPrefs.streakKey, Boolean.TRUE);
        $this$edit.set(NotificationPrefs.milestonesKey, Boolean.TRUE);
        $this$edit.set(NotificationPrefs.patternDiscoveryKey, Boolean.TRUE);
        $this$edit.set(NotificationPrefs.emotionalAwarenessKey, Boolean.TRUE);
        $this$edit.set(NotificationPrefs.weeklyReviewKey, Boolean.TRUE);
        $this$edit.set(NotificationPrefs.wakeTimeKey, "07:00");
        // The quiet-hours start of 22:00 is later in the day than the end of 08:00, so code
        // reading these as times must allow the window to cross midnight.
        $this$edit.set(NotificationPrefs.quietHoursStartKey, "22:00");
        $this$edit.set(NotificationPrefs.quietHoursEndKey, "08:00");
        $this$edit.set(NotificationPrefs.quietHoursEnabledKey, Boolean.TRUE);
        $this$edit.set(NotificationPrefs.companionVoiceKey, "WARM");
        $this$edit.set(NotificationPrefs.showConfidenceScoresKey, Boolean.TRUE);
        // 0.7f is stored as a Float, so this key holds a float value, not a double or a string.
        $this$edit.set(NotificationPrefs.minPatternConfidenceKey, Float.valueOf(0.7f));
        return Unit.INSTANCE;
    }
}
