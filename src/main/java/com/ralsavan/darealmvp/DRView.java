package com.ralsavan.darealmvp;

import android.content.Context;

/**
 * Base view interface. Use to get the current context.
 */
public interface DRView {

    /**
     * @return The context's view.
     */
    Context getContext();

    /**
     * @return The application context.
     */
    Context getApplicationContext();
}
