/*
 * Produces one value per kind when invoked: kind 0 returns the support screen's edit text, and any
 * other kind creates an element from the scope's own descriptor.
 */
package app.support;

import android.widget.EditText;

import com.telriro.premiumhelper.support.ContactSupportActivity;

import builders.ElementFactory;
import callbacks.CappingFactory;
import elements.ElementScope;

public final class SupportViewFactory implements CappingFactory {
    public final int kind;
    public final Object target;

    public SupportViewFactory(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // callbacks.CappingFactory
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Returns null if the layout has no view with that id; a view of another type
                // throws ClassCastException.
                return (EditText) ((ContactSupportActivity) obj).findViewById(com.dradadex.callscreen.R.id.edit_text);
            default:
                ElementScope scope = (ElementScope) obj;
                return ElementFactory.create(scope, scope.descriptor);
        }
    }
}
