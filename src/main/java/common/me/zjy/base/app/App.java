package common.me.zjy.base.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.dordeto.jianyi.model.ShareBean;
import com.jianyi.edit.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vesdk.lite.api.SdkEntry;

import java.io.File;

public class App extends Application {
    private static final String PREFS = "base_app";
    private static final String KEY_AUT = "aut";
    private static App instance;

    /** The WeChat API, registered with the app id from the settings. */
    public IWXAPI api;
    private ShareBean shareBean;
    private boolean ISVIP;
    private boolean ISMF;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String wxAppId = getString(R.string.wx_app_id);
        api = WXAPIFactory.createWXAPI(this, wxAppId, true);
        api.registerApp(wxAppId);
    }

    /** Hands the video SDK the media folder and its licence from the settings; it refuses an empty one. */
    public boolean initializeSdk() {
        boolean done = SdkEntry.initialize(this, getCustomPath(), getString(R.string.sdk_app_key), getString(R.string.sdk_app_secret));
        if (!done) {
            Log.w("App", "video SDK not initialized: no valid licence in the settings");
        }
        return done;
    }

    /** The app's media folder, created on first use. */
    public String getCustomPath() {
        File base = getExternalFilesDir(null);
        File dir = new File(base != null ? base : getFilesDir(), "jianyi");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w("App", "cannot create " + dir);
        }
        return dir.getAbsolutePath();
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public boolean isISVIP() {
        return ISVIP;
    }

    public void setISVIP(boolean ISVIP) {
        this.ISVIP = ISVIP;
    }

    public boolean isISMF() {
        return ISMF;
    }

    public void setISMF(boolean ISMF) {
        this.ISMF = ISMF;
    }

    /** The login token, "" when signed out. */
    public String getAut() {
        return prefs().getString(KEY_AUT, "");
    }

    public void setAut(String aut) {
        prefs().edit().putString(KEY_AUT, aut == null ? "" : aut).apply();
    }

    /** This app's id on the app server. */
    public String getAppid() {
        return getString(R.string.app_id);
    }

    /** Package of the app store this build is published in. */
    public String getMarket() {
        return getString(R.string.app_market);
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, MODE_PRIVATE);
    }
}
