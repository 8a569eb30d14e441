/*
 * Plays short sound resources through one lazily created SoundPool with at most two streams on the
 * system stream. loadedSounds maps each resource id to the pool's sample id. playSound plays a
 * mapped sample, or only starts loading an unmapped one. When a load finishes, onLoadComplete
 * plays the sample with both volumes at 0, so the first request for a resource is silent.
 */
package com.briroria.ruyue.coach.inspector.core.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer implements SoundPool.OnLoadCompleteListener {
    private Context context;
    private static SoundPlayer instance = null;
    private SoundPool soundPool;
    private HashMap<Integer, Integer> loadedSounds =new HashMap<>();

    private SoundPlayer(Context context){
        this.context = context.getApplicationContext();
        soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 0);
        soundPool.setOnLoadCompleteListener(this);
    }

    public static SoundPlayer getInstance(Context context){
        // The first caller's context decides the singleton; only its application context is kept.
        if(instance == null){
            instance = new SoundPlayer(context.getApplicationContext());
        }
        return instance;
    }

    public void loadSound(int soundId) {
       loadedSounds.put(soundId, soundPool.load(context, soundId, 1));
    }

    public boolean isLoaded(int soundId){
        return !loadedSounds.isEmpty() && loadedSounds.containsKey(soundId);
    }

    public void playSound(int soundId){
        if(isLoaded(soundId)){
            soundPool.play(loadedSounds.get(soundId), 1, 1, 0, 0, 1f);
        }else{
            loadSound(soundId);
        }
    }

    /***
     * soundPool第一次load都需要一小段时间，最好在程序加载开始后初始化，或者在播放前作延迟播放
     */
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        this.soundPool.play(sampleId,0, 0, 0, 0, 1);
    }
}
