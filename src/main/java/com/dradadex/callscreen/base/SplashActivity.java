/*
 * Extends a library splash activity; after the base setup, it cancels the loader image's animation
 * and hides that image.
 */
package com.dradadex.callscreen.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dradadex.callscreen.R;
import com.telriro.premiumhelper.ui.splash.PHSplashActivity;

public final class SplashActivity extends PHSplashActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Останавливаем анимацию загрузки на экране заставки и скрываем её.
        View loading = findViewById(R.id.view_loaderX);
        // A missing view (null fails instanceof) or a non-image view skips the block.
        if (loading instanceof ImageView) {
            ImageView image = (ImageView) loading;
            image.getAnimation().cancel(); // Останавливаем
            // INVISIBLE keeps the loader's layout space, unlike GONE.
            image.setVisibility(View.INVISIBLE);
        }
    }

}
