/*
 * Forwards each checked-state change of a compound button to SwitchView.b, along with the provider
 * given at construction; the listener keeps no other state.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.yandex.div.internal.widget.SwitchView;

import callbacks.DependencyProvider;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DependencyProvider provider;

    public SwitchCheckListener(DependencyProvider dependencyProvider) {
        this.provider = dependencyProvider;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SwitchView.b(this.provider, compoundButton, isChecked);
    }
}
