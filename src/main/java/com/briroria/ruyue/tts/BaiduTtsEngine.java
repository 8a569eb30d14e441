/*
 * Sets up text-to-speech on the Baidu speech SDK and hands out Speaker objects that wrap its
 * synthesizer. init stores the VoiceMsg and copies the bundled model files from assets into a
 * per-app directory. Both the message and that directory path are held in this enum singleton and
 * read later by every BaiduSpeaker, so init must run before getNewSpeakerInstance. Each new
 * speaker configures the SDK's shared synthesizer with those paths and keys. It then authorizes in
 * mixed mode and throws VoiceException if authorization fails.
 */
package com.briroria.ruyue.tts;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.briroria.ruyue.voice.Speaker;
import com.briroria.ruyue.voice.TtsEngine;
import com.briroria.ruyue.config.VoiceMsg;
import com.briroria.ruyue.error.VoiceException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public enum BaiduTtsEngine implements TtsEngine {

    INSTANCE;

    /**
     * Resolved once by prepareSampleDir and kept for later inits; every model path is this value
     * plus a file name.
     */
    private String mSampleDirPath;
    private VoiceMsg mVoiceMsg;

    @Override
    public void init(VoiceMsg msg) throws VoiceException {
        mVoiceMsg = msg;
        prepareModels();
    }

    @Override
    public Speaker getNewSpeakerInstance() throws VoiceException {
        // Construction runs the SDK setup, so an authorization failure surfaces from this call as
        // VoiceException.
        return new BaiduSpeaker();
    }

    private void prepareSampleDir(Context app) {
        if (mSampleDirPath == null) {
            try {
                // getExternalFilesDir can return null; the NullPointerException is caught and
                // leaves the path null for the fallback below.
                mSampleDirPath = app.getExternalFilesDir("baiduTTS").getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mSampleDirPath == null) {
            // Falls back to a baiduTTS folder under internal storage; concatenating the File gives
            // its absolute path.
            mSampleDirPath = app.getFilesDir() + "/baiduTTS";
        }
    }

    private void prepareModels() {
        prepareSampleDir(mVoiceMsg.getApp());
        // Setup stops with VoiceException rather than copying models to an unresolved location.
        if (TextUtils.isEmpty(mSampleDirPath)) {
            throw new VoiceException("tts data dir path cant be init.");
        }

        // 将assets中的资源文件copy到model目录
        createDirIfAbsent(mSampleDirPath);
        // With isCover false, each file is copied only when absent, so a later init skips files
        // that are already present.
        copyAsset(false, "bd_etts_speech_female.dat", mSampleDirPath + "/bd_etts_speech_female.dat");
        copyAsset(false, "bd_etts_speech_male.dat", mSampleDirPath + "/bd_etts_speech_male.dat");
        copyAsset(false, "bd_etts_text.dat", mSampleDirPath + "/bd_etts_text.dat");

        // 英文
        copyAsset(false, "english/bd_etts_speech_female_en.dat", mSampleDirPath + "/bd_etts_speech_female_en.dat");
        copyAsset(false, "english/bd_etts_speech_male_en.dat", mSampleDirPath + "/bd_etts_speech_male_en.dat");
        copyAsset(false, "english/bd_etts_text_en.dat", mSampleDirPath + "/bd_etts_text_en.dat");
    }

    /**
     * 文件夹不存在就创建
     */
    private void createDirIfAbsent(String dir) {
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * 将assets目录下的资源文件copy到指定文件
     */
    private void copyAsset(boolean isCover, String sourcePath, String destinationPath) {
        File file = new File(destinationPath);
        // Copies when forced or when the destination is missing; otherwise the existing file is
        // kept as is.
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = mVoiceMsg.getApp().getResources().getAssets().open(sourcePath);
                fos = new FileOutputStream(destinationPath);
                byte[] buffer = new byte[1024];
                int size = 0;
                // read returns -1 only at end of stream; a short read, such as 300 bytes, writes
                // exactly those 300 bytes.
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy is removed, so the next init copies the file again.
                file.delete();
            } finally {
                // Each stream is closed in its own try, so an error closing one still lets the
                // other close.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private class BaiduSpeaker implements Speaker {

        private SpeechSynthesizer synthesizer;

        public BaiduSpeaker() {
            initSynthesizer();
        }

        @Override
        public boolean speak(String text) {
            // Returns false when no synthesizer was set up or when the SDK returns a negative
            // code; for example, a result of -1 gives false.
            return isReady() && synthesizer.speak(text) >= 0;
        }

        private boolean isReady() {
            return synthesizer != null;
        }

        private void initSynthesizer() {
            // 文本合成语音类，是单例
            SpeechSynthesizer speechSynthesizer = SpeechSynthesizer.getInstance();

            // The synthesizer object is shared, so every new speaker reapplies these settings to
            // the same instance.
            speechSynthesizer.setContext(mVoiceMsg.getApp());

            // 文本模型文件路径 (离线引擎使用)
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, mSampleDirPath + "/bd_etts_text.dat");

            // 声学模型文件路径 (离线引擎使用)
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, mSampleDirPath
                    + "/bd_etts_speech_female.dat");

            // 设置appId
            speechSynthesizer.setAppId(mVoiceMsg.getAppId());

            // 设置apiKey，secretKey
            speechSynthesizer.setApiKey(mVoiceMsg.getApiKey(), mVoiceMsg.getSecretKey());

            // 发音人（在线引擎）
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");

            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);

            // 授权校验
            AuthInfo authInfo = speechSynthesizer.auth(TtsMode.MIX);
            // The engine is initialized and the English text and female speech models are loaded
            // only after authorization succeeds; all paths point to files copied by prepareModels.
            if (authInfo.isSuccess()) {
                speechSynthesizer.initTts(TtsMode.MIX);
                speechSynthesizer.loadEnglishModel(mSampleDirPath + "/bd_etts_text_en.dat", mSampleDirPath
                        + "/bd_etts_speech_female_en.dat");
                synthesizer = speechSynthesizer;
            } else {
                // Throwing from here aborts the constructor, so getNewSpeakerInstance never
                // returns a speaker whose setup failed.
                synthesizer = null;
                String errorMsg = authInfo.getTtsError().getDetailMessage();
                throw new VoiceException("baidu voice sdk auth fail, with errorMsg:" + errorMsg);
            }
        }
    }
}
