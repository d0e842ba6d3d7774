package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.applovin.impl.sdk.ad.q_2;
import com.dradadex.callscreen.database.QuickResponseEntity;

import app.logs.LogFile;
import app.quickresponse.QuickResponseAdapter;

import java.io.File;

/**
 * A click handler that either shares the logs file or passes a quick response to its listener.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Kind 0 shares a log file, with source a LogsFragment and data a LogFile; any other kind
     * treats source as a quick-response listener and data as the entity.
     */
    public final int kind;
    public final Object source;
    public final Object data;

    public ClickHandler(int kind, Object source, Object data) {
        this.kind = kind;
        this.source = source;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LogsFragment fragment = (LogsFragment) source;
                String path = ((LogFile) data).path;
                Context context = fragment.getContext();
                // A detached fragment has no context, and the click then does nothing.
                if (context != null) {
                    String packageName = context.getPackageName();
                    // The authority is built from the package name and a fixed suffix. It must
                    // match a declared FileProvider, and the file must lie under its configured
                    // paths, or getUriForFile throws IllegalArgumentException.
                    Uri uriForFile = FileProvider.getUriForFile(context, q_2.e(packageName, ".com.telriro" + ".premiumhelper.share"), new File(path));
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.STREAM", uriForFile);
                    Intent chooser = Intent.createChooser(shareIntent, "Share Logs File");
                    // Resolution is checked on the bare share intent. When nothing handles it, a
                    // toast is shown instead of the chooser.
                    if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                        com.telriro.premiumhelper.d_2.a_2.a().f();
                        fragment.startActivity(chooser);
                    } else {
                        // 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(context, "No app available to handle this action", 0).show();
                    }
                }
                break;
            }
            default: {
                QuickResponseEntity quickResponse = (QuickResponseEntity) data;
                ((QuickResponseAdapter.Listener) source).onQuickResponseClick(quickResponse);
                break;
            }
        }
    }
}
