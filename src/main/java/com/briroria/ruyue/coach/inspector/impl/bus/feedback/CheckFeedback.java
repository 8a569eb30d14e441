/*
 * Single shared instance that reports check results to the inspector by sound, vibration and
 * speech. init loads the two hint sounds, gets the vibrator and, when the voice service is
 * present, a speaker. init must run before playSuccess, recoverSuccess or recoverFail, which call
 * the vibrator without a null check. playSuccess and recoverSuccess skip speech when no speaker
 * was obtained, and the other methods pass the speaker and text to NullPointUtils.isEmpty before
 * speaking.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.feedback;

import android.content.Context;
import android.os.Vibrator;

import com.briroria.ruyue.coach.client.lib_log.RyLog;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;
import com.briroria.ruyue.coach.inspector.core.sound.SoundPlayer;
import com.briroria.ruyue.voice.Speaker;
import com.briroria.ruyue.voice.TtsEngine;
import com.briroria.ruyue.error.VoiceException;

public enum CheckFeedback {

    INSTANCE;

    private Context mContext;
    /**
     * Obtained when the enum instance is created, before init runs, so AppHolder must already hold
     * a context at that point.
     */
    private SoundPlayer mSoundPlayer = SoundPlayer.getInstance(AppHolder.getContext());

    private Vibrator mVibrator = null;
    private Speaker mVoiceSpeaker = null;

    public void init() {
        mContext = AppHolder.getContext();

        mSoundPlayer.loadSound(R.raw.ry_bus_check_success_hint);
        mSoundPlayer.loadSound(R.raw.ry_bus_check_fail_hint);

        //震动
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

        //语音
        try {
            // A VoiceException or a missing service leaves mVoiceSpeaker null, and feedback then
            // goes on with sound and vibration only.
            TtsEngine engine = (TtsEngine) AppHolder.getService("SERVICE_VOICE");

            if (engine != null) {
                mVoiceSpeaker = engine.getNewSpeakerInstance();
            }
        } catch (VoiceException e) {
            RyLog.e("init voice speaker fail", e);
        }
    }

    public void playSuccess() {
        mSoundPlayer.playSound(R.raw.ry_bus_check_success_hint);
        mVibrator.vibrate(600L);

        if (mVoiceSpeaker != null) {
            mVoiceSpeaker.speak(mContext.getString(R.string.ry_bus_check_ticket_success_hint));
        }
    }

    public void playFail(String position) {
        // A failed check plays the fail sound but does not vibrate, unlike the recover methods.
        mSoundPlayer.playSound(R.raw.ry_bus_check_fail_hint);

        if (!NullPointUtils.isEmpty(mVoiceSpeaker, position)) {
            mVoiceSpeaker.speak(position);
        }
    }

    public void recoverSuccess() {
        // Recover results vibrate for 600 ms but play no sound.
        mVibrator.vibrate(600L);

        if (mVoiceSpeaker != null) {
            mVoiceSpeaker.speak(mContext.getString(R.string.ry_bus_recover_ticket_success_hint));
        }
    }

    public void recoverFail(String position) {
        mVibrator.vibrate(600L);
        if (!NullPointUtils.isEmpty(mVoiceSpeaker, position)) {
            mVoiceSpeaker.speak(position);
        }
    }

    public void play(String text) {
        if (!NullPointUtils.isEmpty(mVoiceSpeaker, text)) {
            mVoiceSpeaker.speak(text);
        }
    }
}
