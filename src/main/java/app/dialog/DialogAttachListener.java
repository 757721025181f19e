/*
 * Ties configCallbacks to the dialog window: it registers them with the builder's context when the
 * decor view attaches and unregisters them when it detaches.
 */
package app.dialog;

import android.view.View;

public final class DialogAttachListener implements View.OnAttachStateChangeListener {

    public final AlertDialogBuilder builder;

    public DialogAttachListener( AlertDialogBuilder builder ){
        this.builder = builder;
    }

    @Override
    public void onViewAttachedToWindow( View v ){
        builder.getContext().registerComponentCallbacks(builder.configCallbacks);
    }

    @Override
    public void onViewDetachedFromWindow( View v ){
        builder.getContext().unregisterComponentCallbacks(builder.configCallbacks);
    }
}
