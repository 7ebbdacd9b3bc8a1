/*
 * Drives activity lifecycles to check how PresenterManager hands one presenter between screens of
 * the same contract. The first screen gets the presenter with view, model and context set. Binding
 * again returns the same instance. A second screen takes the view over while the first is only
 * stopped. Destroying that second screen clears the view and the model, and restarting the first
 * screen attaches all three again. A second test checks that screens with no presenter class get a
 * null presenter.
 */
package com.evlevio.userblankcard_android.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evlevio.userblankcard_android.mvp.EmptyModel;
import com.evlevio.userblankcard_android.mvp.PresenterManager;
import com.evlevio.userblankcard_android.presenter.test.contract.TyBlankCardContract;
import com.evlevio.userblankcard_android.presenter.test.imp.TyBlankCardPresenter;
import com.evlevio.userblankcard_android.view.activity.ScannerActivity;
import com.evlevio.userblankcard_android.view.activity.SplashActivity;
import com.evlevio.userblankcard_android.view.activity.TyBlankCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The presenter named by a contract is shared by the screens of its kind and handed back and forth. */
@RunWith(RobolectricTestRunner.class)
public class MvpBindingTest {

    @Test
    public void screensShareOnePresenterAndTakeItBack() {
        ActivityController<TyBlankCardActivity> first = Robolectric.buildActivity(TyBlankCardActivity.class).setup();
        TyBlankCardPresenter presenter = first.get().presenter;
        assertSame(first.get(), presenter.getView());
        assertTrue(presenter.getModel() instanceof EmptyModel);
        assertSame(presenter.mContext, first.get());

        // Binding the same view again must return the existing presenter rather than a new one.
        assertSame(presenter, PresenterManager.getInstance().bindView(TyBlankCardContract.Presenter.class, first.get()));
        assertSame(first.get(), presenter.getView());

        // The first screen is stopped but not destroyed, so it can be restarted later in the test.
        first.pause().stop();
        ActivityController<TyBlankCardActivity> second = Robolectric.buildActivity(TyBlankCardActivity.class).setup();
        assertSame(presenter, second.get().presenter);
        assertSame(second.get(), presenter.getView());

        // Destroying the screen that holds the binding detaches both the view and the model.
        second.pause().stop().destroy();
        assertNull(presenter.getView());
        assertNull(presenter.getModel());
        // restart() runs the restart/start/resume steps, which must bind the presenter again with
        // a model and the restarted activity as context.
        first.restart();
        assertSame(first.get(), presenter.getView());
        assertSame(presenter.mContext, first.get());
        assertTrue(presenter.getModel() instanceof EmptyModel);
    }

    @Test
    public void screensWithoutPresenterClassGetNone() {
        // Both screens are expected to leave the presenter field null once setup has finished.
        assertNull(Robolectric.buildActivity(SplashActivity.class).setup().get().presenter);
        assertNull(Robolectric.buildActivity(ScannerActivity.class).setup().get().presenter);
    }
}
