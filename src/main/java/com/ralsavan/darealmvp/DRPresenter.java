package com.ralsavan.darealmvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base presenter. The view bases of this package bind it and forward their lifecycle to it.
 */
public abstract class DRPresenter<V extends DRView> {

    /** FIELDS **/

    private V view;

    /**
     * Kept from bind, so callbacks that arrive after the view has gone still reach the application.
     */
    private Context applicationContext;

    /** LIFECYCLE **/

    protected void bind(@NonNull V view) {
        this.view = view;
        this.applicationContext = view.getApplicationContext();
    }

    protected void unbind() {
    }

    protected void onViewReady() {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onStop() {
    }

    protected void onSaveState(Bundle outState) {
    }

    protected void onLoadState(Bundle savedState) {
    }

    /** GETTERS **/

    public V getView() {
        return view;
    }

    public Context getViewContext() {
        return view.getContext();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Creates the presenter named by the first type argument of the view's generic base class.
     */
    @SuppressWarnings("unchecked")
    static <P> P newInstance(Object view) {
        Class<?> type = view.getClass();
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
            type = type.getSuperclass();
        }
        Type presenterType = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (P) ((Class<?>) presenterType).newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create presenter " + presenterType, e);
        }
    }
}
