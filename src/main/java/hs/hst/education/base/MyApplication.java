/*
 * Process-wide state and setup. On start it initialises the image display helper and a speech
 * synthesizer set to online synthesis with a fixed voice. It also carries the logged-in user's
 * info and id, and ProtocolBuilder reads the id into each packet header.
 */
package hs.hst.education.base;

import android.app.Application;
import android.content.Context;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;

import hs.hst.education.util.ImageDisplayHelper;
import hs.hst.education.model.LoginBeanAck;

public class MyApplication extends Application
{

    private Context appContext;

    public LoginBeanAck loginInfo;
    

    //语音合成
    public SpeechSynthesizer speechSynthesizer;

    /**
     * Starts empty, so packets carry an empty user id until it is assigned.
     */
    public String userId = "";

    private void configureSpeech(){
        if ("cloud".equals("cloud"))
        {
            // 根据合成引擎设置相应参数
            speechSynthesizer.setParameter("engine_type", "cloud");
            // 设置在线合成发音人
            speechSynthesizer.setParameter("voice_name", "xiaoyan");
        }
        else
        {
            // 根据合成引擎设置相应参数
            speechSynthesizer.setParameter("engine_type", "local");
            // 设置本地合成发音人
            speechSynthesizer.setParameter("voice_name", "");
        }
    }

    /**
     * The utility must be created before the synthesizer, and configureSpeech needs the
     * synthesizer to exist already.
     */
    public void initSpeech()
    {
        //语音能力使用前需先初始化
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
        
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(this, null);
        
        configureSpeech();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        appContext = getApplicationContext();
        
        ImageDisplayHelper.getInstance().init(appContext);
        
        initSpeech();
    }
}
