/*
 * Binds TestActivity's edData and btnHome views, sends each btnHome click to home(), and nulls
 * both fields on unbind.
 */
package com.evlevio.userblankcard_android.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlevio.userblankcard_android.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.edData = finder.castView(finder.findRequiredView(source, R.id.ed_data, "field 'edData'"), R.id.ed_data, "field 'edData'");
    View view;
    // The same View is stored as btnHome and given the listener, so the field and the click
    // handler refer to one widget.
    view = finder.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'home'");
    target.btnHome = finder.castView(view, R.id.btn_home, "field 'btnHome'");
    // Debouncing drops a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.home();
      }
    });
  }

  @Override public void unbind(T target) {
    target.edData = null;
    target.btnHome = null;
  }
}
