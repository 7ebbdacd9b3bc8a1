/*
 * Process-wide singleton that caches one instance per key class and hands it to views. bindView
 * and bindModel create the instance on first use through register, then attach the view or the
 * model to the presenter; the unbind methods detach and evict. One map holds both presenters and
 * models, keyed by whatever class the caller passes. Instances outlive individual views, so a new
 * view with the same key gets the existing presenter.
 */
package com.evlevio.userblankcard_android.mvp;

import com.evlevio.userblankcard_android.mvp.annotation.PresenterBinding;
import com.evlevio.userblankcard_android.base.BasePresenter;
import com.evlevio.userblankcard_android.base.Model;
import com.evlevio.userblankcard_android.base.BaseView;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

/**
 * for presenter bind view ,help presenter easy to manage View's lifecycle
 */

public class PresenterManager {
    private static final PresenterManager instance;
    /**
     * Values are presenter or model instances. A class still missing after register either has no
     * annotation or failed to instantiate.
     */
    private Map<Class, Object> cache = new HashMap<>();

    static {
        instance = new PresenterManager();
    }

    private PresenterManager() {
    }

    public static PresenterManager getInstance() {
        return instance;
    }

    /**
     * register Presenter, for further use
     * if clazz carries a PresenterBinding annotation, instance its class and save it
     *
     * @param classes
     */
    public void register(Class... classes) {
        for (final Class clazz : classes) {
            // The key class's own PresenterBinding names the class to create. That class needs an
            // accessible no-argument constructor; otherwise the error is only printed and nothing
            // is cached.
            if (clazz.isAnnotationPresent(PresenterBinding.class)) {
                for (Annotation annotation : clazz.getDeclaredAnnotations()) {
                    if (annotation instanceof PresenterBinding) {
                        Class p = ((PresenterBinding) annotation).presenterClass();
                        try {
                            cache.put(clazz, p.newInstance());
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }
    }

    /**
     * @param viewClass key of the cached presenter
     * @param <T>
     * @return BasePresenter
     * <p>
     * obj=cache.get(viewClass)  if not cached:
     * register(viewClass)，then do it
     * <p>
     * if obj's view != view: detach the old view, then attach view
     * else do nothing,then return T
     */
    public <T> T bindView(Class viewClass, BaseView view) {
        if (!cache.containsKey(viewClass)) {
            register(viewClass);
        }
        // Precondition: register must have cached an entry, so viewClass needs a usable
        // PresenterBinding.
        BasePresenter presenter = (BasePresenter) cache.get(viewClass);
        // Identity check: binding the same view again does nothing, while a different view first
        // detaches the previous one.
        if (view != presenter.getView()) {
            if (presenter.getView() != null) {
                presenter.detachView();
            }
            presenter.attachView(view);
        }
        return (T) presenter;
    }

    public void unbindView(Class viewClass, BaseView view) {
        if (cache.containsKey(viewClass)) {
            BasePresenter presenter = (BasePresenter) cache.get(viewClass);
            // Evicts only when the presenter holds some other view or none; if this view is still
            // attached, nothing changes.
            if (view != presenter.getView()) {
                if (presenter.getView() != null) {
                    presenter.detachView();
                }
                cache.remove(viewClass);
            }
        }
    }

    public <M> M bindModel(Class viewClass, BasePresenter presenter) {
        if (!cache.containsKey(viewClass)) {
            register(viewClass);
        }
        Model m = (Model) cache.get(viewClass);
        if (m != presenter.getModel()) {
            if (presenter.getModel() != null) {
                presenter.detachModel();
            }
            presenter.attachModel(m);
        }
        return (M) m;
    }

    public void unbindModel(Class modelClass, BasePresenter presenter) {
        if (cache.containsKey(modelClass)) {
            Model m = (Model) cache.get(modelClass);
            // The reverse of unbindView: evicts only when this presenter still holds the cached
            // model, detaching it first.
            if (m == presenter.getModel()) {
                if (presenter.getModel() != null) {
                    presenter.detachModel();
                }
                cache.remove(modelClass);
            }
        }
    }
}
