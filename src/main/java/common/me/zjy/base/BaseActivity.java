package common.me.zjy.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import me.drakeet.materialdialog.MaterialDialog;

public abstract class BaseActivity extends FragmentActivity {
    /** The activity's current MaterialDialog, kept so a button handler can dismiss it. */
    public MaterialDialog commonDialog;
    private long lastBackPress;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onResload();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onResload();
    }

    /** Called once the content view is set. */
    protected void onResload() {
    }

    /** Hook for a subclass's own setup once its views are bound; a subclass calls it itself. */
    protected void init() {
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** The first back press only warns; a second one within two seconds closes the activity. */
    public void twoToDefinish() {
        long now = SystemClock.elapsedRealtime();
        if (lastBackPress != 0 && now - lastBackPress < 2000) {
            finish();
        } else {
            lastBackPress = now;
            showToast("再按一次退出");
        }
    }
}
